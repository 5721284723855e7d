/*
 * Draws a row with a square icon followed by clickable text, in two overloads that take the icon
 * as a Painter or as an ImageVector. Both center the icon and text vertically and send taps on the
 * text to one onClick callback, which does nothing by default. Only the ImageVector overload keeps
 * the text to a single line.
 */
package be.jaltetec.coreviews.lit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun LeadingIconText(modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, text: String, painter: Painter, onClick: (() -> Unit) = {}) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // The text also serves as the icon's content description. The end padding comes first, so
        // the 75dp height cap and the square aspect ratio apply to the icon itself.
        Icon(
            painter=painter,
            contentDescription = text,
            modifier= Modifier
                .padding(end = 16.dp)
                .heightIn(max = 75.dp)
                .aspectRatio(1f)
        )
        // ClickableText reports the offset of the tapped character, but that offset is dropped, so
        // a tap anywhere on the text calls onClick. No line limit is set, so long text wraps.
        ClickableText(
            text= AnnotatedString(text),
            style=style,
            onClick = { onClick() })
    }
}

@Composable
fun LeadingIconText(modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default, text: String, imageVector: ImageVector, onClick: (() -> Unit) = {}) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector=imageVector,
            contentDescription = text,
            modifier= Modifier
                .padding(end = 16.dp)
                .heightIn(max = 75.dp)
                .aspectRatio(1f)
        )
        // Unlike the Painter overload, the text stays on one line and anything past it ends in an
        // ellipsis.
        ClickableText(
            text= AnnotatedString(text),
            style=style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            onClick = { onClick() })
    }
}
