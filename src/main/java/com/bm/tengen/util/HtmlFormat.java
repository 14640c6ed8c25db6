package com.bm.tengen.util;

/**
 * Wraps an HTML fragment in a page whose images and videos fit the screen width.
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img,video{max-width:100%;height:auto;}"
                + "body{margin:0;padding:0 8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}
