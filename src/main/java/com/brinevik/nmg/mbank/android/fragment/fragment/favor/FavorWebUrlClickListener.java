package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FavorWebUrlClickListener implements DialogInterface.OnClickListener{
    private final String url;

    FavorWebUrlClickListener(String s){
        url = s;
    }
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        Uri localUri;
      if (url.startsWith("http"))
        localUri = Uri.parse(url);
      else
        localUri = Uri.parse("http://" + url);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      // Launches from the static context saved by the most recent showBanner call.
      FavorBannerHelper.context.startActivity(localIntent);
    }
}
