/*
 * Two Material cards in the same rounded Blue style with white text, a title above a larger value.
 * MyCard only displays; OtherCard adds a tap handler, tighter vertical padding and a centred
 * title, so the two differ in size for the same strings.
 */
package com.telvelin.unitydashstats.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telvelin.unitydashstats.ui.theme.Blue

/**
 * Small figure card: the title above its value, white on Blue.
 */
@Composable
fun MyCard(title: String, data: String) {
    // No clickable modifier, so taps on this card do nothing; OtherCard is the tappable form.
    Card(
        modifier = Modifier.padding(8.dp),
        shape = RoundedCornerShape(28.dp),
        backgroundColor = Blue,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(title, style = MaterialTheme.typography.body1, color = Color.White)
            Spacer(Modifier.height(8.dp))
            Text(data, style = MaterialTheme.typography.h6, color = Color.White)
        }
    }
}

/**
 * Revenue card for one period; a tap runs onClick.
 */
@Composable
fun OtherCard(title: String, number: String, onClick: () -> Unit) {
    Card(
        shape = RoundedCornerShape(28.dp),
        backgroundColor = Blue,
        modifier = Modifier.padding(10.dp).clickable(onClick = onClick),
        elevation = 4.dp
    ) {
        // 16 dp left and right, 8 dp top and bottom.
        Column(modifier = Modifier.padding(16.dp, 8.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White
            )
            Text(text = number, style = MaterialTheme.typography.h6, color = Color.White)
        }
    }
}
