/*
 * Defines the app's text styles as one immutable value whose styles all share a Roboto family
 * backed by three bundled font resources. Base styles set size and weight, and sometimes line
 * height. The later constructor parameters alias earlier ones, and Kotlin evaluates defaults left
 * to right, so an alias follows whatever value the caller passed for its source. Instances get
 * data-class equality and copy.
 */
package app.theme

import app.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every default style reads robotoFontFamily, so passing a different family to the constructor
 * restyles all styles not given explicitly. FontWeight(400) and FontWeight(500) equal
 * FontWeight.Normal and FontWeight.Medium, so subtitle2Micro400 differs from subtitle2Micro only
 * by its 18.sp line height. The aliases subtitle through label are defaults, not getters.
 * AppTypography(subtitle2Regular = s) sets body and label to s as well, but copy(subtitle2Regular
 * = s) keeps the old body and label, since copy passes the current values for every other
 * parameter.
 */
data class AppTypography(
    val robotoFontFamily: FontFamily = FontFamily(
            listOf(
                    Font(resId = R.font.roboto_regular, weight = FontWeight.Normal),
                    Font(resId = R.font.roboto_medium, weight = FontWeight.Medium),
                    Font(resId = R.font.roboto_semibold, weight = FontWeight.SemiBold),
            )
    ),


    val title: TextStyle = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily
    ),

    val titleLeadMedium: TextStyle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily
    ),
    val subtitle1Medium: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily,
            lineHeight = 24.sp
    ),

    val subtitle1Regular: TextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFontFamily,
            lineHeight = 24.sp
    ),


    val subtitle2: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily,
            lineHeight = 21.sp
    ),

    val subtitle2RegularSmallLine: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFontFamily,
            lineHeight = 8.sp,
    ),

    val subtitle2Micro: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFontFamily
    ),
    val subtitle2MicroMedium: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = robotoFontFamily
    ),


    val subtitle2Micro400: TextStyle = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = robotoFontFamily,
            lineHeight = 18.sp
    ),

    val subtitle2Micro500: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight(500),
        fontFamily = robotoFontFamily,
        lineHeight = 18.sp
    ),

    val subtitle2Regular: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFontFamily,
            lineHeight = 21.sp
    ),

    val buttonText: TextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily,
    ),

    val headline: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = robotoFontFamily,
        lineHeight = 33.sp
    ),

    val subtitle: TextStyle = subtitle1Medium,
    val body: TextStyle = subtitle2Regular,
    val body2: TextStyle = subtitle2Micro,
    val caption: TextStyle = subtitle2Micro400,
    val heading: TextStyle = headline,
    val h6: TextStyle = titleLeadMedium,
    val label: TextStyle = subtitle2Regular,

)
