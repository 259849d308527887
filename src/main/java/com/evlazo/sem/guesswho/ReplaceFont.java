package com.evlazo.sem.guesswho;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Puts a font from the assets in place of one of Typeface's static fonts (DEFAULT, MONOSPACE,
 * SERIF, SANS_SERIF), so views that name no font of their own show it.
 */
public class ReplaceFont {

    public static void replaceDefaultFont(Context context, String typefaceField, String asset) {
        Typeface font = Typeface.createFromAsset(context.getAssets(), asset);
        try {
            Field field = Typeface.class.getDeclaredField(typefaceField);
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Where the field can't be replaced, the views keep the system font.
        }
    }
}
