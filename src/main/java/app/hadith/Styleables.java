package app.hadith;

/**
 * Theme colours read with obtainStyledAttributes: index 1 is the theme's colour (the settings'
 * colour picker starts on it), index 2 its accent (Search's input line).
 */
public final class Styleables {
    public static final int[] color_styleable = {
            androidx.appcompat.R.attr.colorPrimaryDark,
            androidx.appcompat.R.attr.colorPrimary,
            androidx.appcompat.R.attr.colorAccent};
}
