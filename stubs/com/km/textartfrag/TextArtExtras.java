// Replacement for the text-art library's extras, which can't be had here: the intent keys of the
// colours that AddTextScreen is opened with.
package com.km.textartfrag;

public class TextArtExtras {
    public static final String EXTRA_FOREGROUND_COLOR = "com.km.textartfrag.EXTRA_FOREGROUND_COLOR";
    public static final String EXTRA_BACKGROUND_COLOR = "com.km.textartfrag.EXTRA_BACKGROUND_COLOR";
    public static final String EXTRA_EDIT_TEXT_BG_COLOR = "com.km.textartfrag.EXTRA_EDIT_TEXT_BG_COLOR";
}
