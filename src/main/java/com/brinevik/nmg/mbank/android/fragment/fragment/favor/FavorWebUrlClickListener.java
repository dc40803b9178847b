package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class FavorWebUrlClickListener implements DialogInterface.OnClickListener{
    private final String url;

    FavorWebUrlClickListener(String webUrl){
        url = webUrl;
    }
    public final void onClick(DialogInterface dialog, int which)
    {
        Uri uri;
      if (url.startsWith("http"))
        uri = Uri.parse(url);
      else
        uri = Uri.parse("http://" + url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      // Launches from the static context saved by the most recent showBanner call.
      FavorBannerHelper.context.startActivity(intent);
    }
}
