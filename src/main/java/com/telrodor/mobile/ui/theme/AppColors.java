package com.telrodor.mobile.ui.theme;

import paint.Gradients;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import graphics.ColorValue;
import graphics.Colors;
import graphics.LinearBrush;

import geometry.Points;

import java.util.Arrays;

/**
 * Theme colours kept as packed long values, together with the brushes built from them.
 */
public final class AppColors {
    /**
     * Created before the fields below are initialised, so the constructor must not read them.
     */
    public static final AppColors INSTANCE = new AppColors();

    /**
     * Several values repeat as separate literals rather than references: Primary, Secondary,
     * Success and AppAccent share one value, and PrimaryLight, SecondaryLight, SuccessBg and AppBg
     * share another. Changing one leaves the others unchanged.
     */
    private static final long Primary = Colors.fromArgb(4278698336L);
    private static final long PrimaryDark = Colors.fromArgb(4278627670L);
    private static final long PrimaryLight = Colors.fromArgb(4293458158L);
    private static final long PrimaryLighter = Colors.fromArgb(4293983220L);

    private static final long Secondary = Colors.fromArgb(4278698336L);
    private static final long SecondaryLight = Colors.fromArgb(4293458158L);

    private static final long Background = Colors.fromArgb(4294309624L);
    /**
     * This is the only colour not built from an ARGB literal; it takes ColorValue.DEFAULT.
     */
    private static final long Surface = ColorValue.DEFAULT;
    private static final long SurfaceVariant = Colors.fromArgb(4293980659L);
    private static final long OnSurface = Colors.fromArgb(4279900698L);
    private static final long OnSurfaceVariant = Colors.fromArgb(4284045657L);
    private static final long TextTertiary = Colors.fromArgb(4288256409L);

    private static final long Outline = Colors.fromArgb(4293256939L);
    private static final long OutlineLight = Colors.fromArgb(4291941851L);

    private static final long Success = Colors.fromArgb(4278698336L);
    private static final long SuccessBg = Colors.fromArgb(4293458158L);
    /**
     * Warning and WarningBg equal AudioAccent and AudioBg, and Error and ErrorBg equal VideoAccent
     * and VideoBg, each written out separately.
     */
    private static final long Warning = Colors.fromArgb(4294614331L);
    private static final long WarningBg = Colors.fromArgb(4294964454L);
    private static final long Error = Colors.fromArgb(4294594897L);
    private static final long ErrorBg = Colors.fromArgb(4294831597L);

    private static final long ImageAccent = Colors.fromArgb(4287323382L);
    private static final long ImageBg = Colors.fromArgb(4294176767L);
    private static final long VideoAccent = Colors.fromArgb(4294594897L);
    private static final long VideoBg = Colors.fromArgb(4294831597L);
    private static final long AudioAccent = Colors.fromArgb(4294614331L);
    private static final long AudioBg = Colors.fromArgb(4294964454L);
    private static final long DocAccent = Colors.fromArgb(4282090230L);
    private static final long DocBg = Colors.fromArgb(4293456127L);
    private static final long AppAccent = Colors.fromArgb(4278698336L);
    private static final long AppBg = Colors.fromArgb(4293458158L);
    private static final long FileAccent = Colors.fromArgb(4284773515L);
    private static final long FileBg = Colors.fromArgb(4294047225L);

    /**
     * Both points have y 0 and the end x is infinite rather than a fixed width, so the gradient
     * runs horizontally.
     */
    private static final Brush HeaderBrush = new LinearBrush(
        Arrays.asList(new ColorValue[]{
            new ColorValue(Primary),
            new ColorValue(PrimaryDark)
        }),
        Points.of(0f, 0f),
        Points.of(Float.POSITIVE_INFINITY, 0f),
        0);

    /**
     * It has the same two stops as HeaderBrush but is built through Gradients; each brush is a
     * separate instance, so editing one does not change the others.
     */
    private static final Brush CardGradient = Gradients.gradientOf(
            Arrays.asList(new ColorValue[]{ new ColorValue(Primary), new ColorValue(PrimaryDark) }));

    private static final Brush SplashBrush = Gradients.gradientOf(
            Arrays.asList(new ColorValue[]{ new ColorValue(Primary), new ColorValue(PrimaryDark) }));

    /**
     * The same colours and brushes as Compose values, for the Kotlin callers (AppColors.primary).
     */
    public static final Color primary = (Color) Colors.boxed(Primary);
    public static final Color primaryDark = (Color) Colors.boxed(PrimaryDark);
    public static final Color primaryLight = (Color) Colors.boxed(PrimaryLight);
    public static final Color primaryLighter = (Color) Colors.boxed(PrimaryLighter);
    public static final Color secondary = (Color) Colors.boxed(Secondary);
    public static final Color secondaryLight = (Color) Colors.boxed(SecondaryLight);
    public static final Color background = (Color) Colors.boxed(Background);
    public static final Color surface = (Color) Colors.boxed(Surface);
    public static final Color surfaceVariant = (Color) Colors.boxed(SurfaceVariant);
    public static final Color onSurface = (Color) Colors.boxed(OnSurface);
    public static final Color onSurfaceVariant = (Color) Colors.boxed(OnSurfaceVariant);
    public static final Color textTertiary = (Color) Colors.boxed(TextTertiary);
    public static final Color outline = (Color) Colors.boxed(Outline);
    public static final Color outlineLight = (Color) Colors.boxed(OutlineLight);
    public static final Color success = (Color) Colors.boxed(Success);
    public static final Color successBg = (Color) Colors.boxed(SuccessBg);
    public static final Color warning = (Color) Colors.boxed(Warning);
    public static final Color warningBg = (Color) Colors.boxed(WarningBg);
    public static final Color error = (Color) Colors.boxed(Error);
    public static final Color errorBg = (Color) Colors.boxed(ErrorBg);
    public static final Color imageAccent = (Color) Colors.boxed(ImageAccent);
    public static final Color imageBg = (Color) Colors.boxed(ImageBg);
    public static final Color videoAccent = (Color) Colors.boxed(VideoAccent);
    public static final Color videoBg = (Color) Colors.boxed(VideoBg);
    public static final Color audioAccent = (Color) Colors.boxed(AudioAccent);
    public static final Color audioBg = (Color) Colors.boxed(AudioBg);
    public static final Color docAccent = (Color) Colors.boxed(DocAccent);
    public static final Color docBg = (Color) Colors.boxed(DocBg);
    public static final Color appAccent = (Color) Colors.boxed(AppAccent);
    public static final Color appBg = (Color) Colors.boxed(AppBg);
    public static final Color fileAccent = (Color) Colors.boxed(FileAccent);
    public static final Color fileBg = (Color) Colors.boxed(FileBg);
    public static final Brush headerBrush = HeaderBrush;
    public static final Brush cardGradient = CardGradient;
    public static final Brush splashBrush = SplashBrush;

    private AppColors() { }
    /**
     * Getters return raw long colours; wrap them in ColorValue where one is expected, as the
     * brushes do.
     */
    public long getPrimaryPacked() { return Primary; }
    public long getPrimaryDarkPacked() { return PrimaryDark; }
    public long getPrimaryLightPacked() { return PrimaryLight; }
    public long getPrimaryLighterPacked() { return PrimaryLighter; }
    public long getSecondaryPacked() { return Secondary; }
    public long getSecondaryLightPacked() { return SecondaryLight; }
    public long getBackgroundPacked() { return Background; }
    public long getSurfacePacked() { return Surface; }
    public long getSurfaceVariantPacked() { return SurfaceVariant; }
    public long getOnSurfacePacked() { return OnSurface; }
    public long getOnSurfaceVariantPacked() { return OnSurfaceVariant; }
    public long getTextTertiaryPacked() { return TextTertiary; }
    public long getOutlinePacked() { return Outline; }
    public long getOutlineLightPacked() { return OutlineLight; }
    public long getSuccessPacked() { return Success; }
    public long getSuccessBgPacked() { return SuccessBg; }
    public long getWarningPacked() { return Warning; }
    public long getWarningBgPacked() { return WarningBg; }
    public long getErrorPacked() { return Error; }
    public long getErrorBgPacked() { return ErrorBg; }
    public long getImageAccentPacked() { return ImageAccent; }
    public long getImageBgPacked() { return ImageBg; }
    public long getVideoAccentPacked() { return VideoAccent; }
    public long getVideoBgPacked() { return VideoBg; }
    public long getAudioAccentPacked() { return AudioAccent; }
    public long getAudioBgPacked() { return AudioBg; }
    public long getDocAccentPacked() { return DocAccent; }
    public long getDocBgPacked() { return DocBg; }
    public long getAppAccentPacked() { return AppAccent; }
    public long getAppBgPacked() { return AppBg; }
    public long getFileAccentPacked() { return FileAccent; }
    public long getFileBgPacked() { return FileBg; }
    public Brush getHeaderBrush() { return HeaderBrush; }
    public Brush getCardGradient() { return CardGradient; }
    public Brush getSplashBrush() { return SplashBrush; }
    /**
     * Compose-colour getters for the Kotlin callers that hold the instance (colors.primary).
     */
    public Color getPrimary() { return primary; }
    public Color getSurfaceVariant() { return surfaceVariant; }
    public Color getOnSurface() { return onSurface; }
    public Color getOnSurfaceVariant() { return onSurfaceVariant; }
    public Color getTextTertiary() { return textTertiary; }
    public Color getError() { return error; }
    public Color getDocAccent() { return docAccent; }
}
