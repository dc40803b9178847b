/*
 * Turns a byte array into a string by passing it to a new ByteEncoder instance on each call.
 */
package com.brinevik.mbank.util.security;

import com.brinevik.common.codec.ByteEncoder;

public final class HexEncoder {
    public static final char hexDigits[] =
            {'0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encode(byte[] b) throws Exception {

        ByteEncoder sb = new ByteEncoder();
        return sb.encode(b);

    }

}
