/*
 * Reads the show-all state from the fragment's view model as Compose state, so each new value
 * redraws the title, the cards and the banner. Each card gets one open action that packs the
 * series id and episode number into a Bundle for onEvent. That action serves both the card click
 * and the series click. A missing number falls back to 1, and a missing portrait cover falls back
 * to cover_image_url.
 */
package com.dratatix.tv.lib.v2.presentation.micro_drama.show_all

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.gallelio.pad.R
import unnamed.NavigationEvent2
import unnamed.SurfaceColors
import unnamed.productCard
import unnamed.themedSurface

/**
 * The short-drama show-all screen: a back arrow and the grid's title over all its cards, with the
 * banner (when one loaded) at the foot. A card sends [NavigationEvent2.OnNav] with the series and
 * episode the VOD screen opens; the arrow sends [NavigationEvent2.Back].
 */
@Composable
fun ShowAllComposable(navController: NavController, fragment: BrowserShowAllFragment, onEvent: (NavigationEvent2) -> Unit) {
    val state by fragment.viewModel.state.collectAsState()
    themedSurface(SurfaceColors.background) {
        Column {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Modifiers apply in order: the box is 40dp, padding leaves 24dp for the image,
                // and clickable, coming after the padding, covers only that inner 24dp.
                Image(
                    painter = painterResource(R.drawable.viu_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(40.dp).padding(8.dp).clickable { onEvent(NavigationEvent2.Back) },
                )
                // One line with an ellipsis keeps a long title from wrapping and pushing the
                // header taller.
                Text(
                    text = state.title,
                    color = colorResource(R.color.tag_color),
                    fontSize = 22.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Adaptive(140.dp) makes as many columns of at least 140dp as fit. On 600dp, the 16dp
            // padding on each side leaves 568dp. Three columns fit (3*140 + 2*8 = 436), but four
            // do not (4*140 + 3*8 = 584), so the three share the spare width. weight(1f) gives the
            // grid the height left over after the header and banner.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(140.dp),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                itemsIndexed(state.items) { _, item ->
                    val open = {
                        onEvent(NavigationEvent2.OnNav(Bundle().apply {
                            putString("micro_drama_vod_series_id", item.series_id)
                            // An item with no number opens episode 1.
                            putInt("micro_drama_vod_number", item.number ?: 1)
                        }))
                    }
                    // With isOne, the card shows the item's own episode, so number 7 fills
                    // common_episode with "7". Otherwise it shows released_product_total through
                    // the plural resource, whose quantity picks the form; a missing total counts
                    // as 1.
                    productCard(
                        modifier = Modifier.clickable(onClick = open),
                        isOne = state.isOne,
                        coverUrl = item.series_cover_portrait_image_url ?: item.cover_image_url,
                        category = item.series_category_name,
                        certificate = if (state.isOne) stringResource(R.string.common_episode, (item.number ?: 1).toString())
                        else pluralStringResource(R.plurals.product_total_num_single, item.released_product_total ?: 1, (item.released_product_total ?: 1).toString()),
                        seriesName = item.series_name,
                        title = item.title,
                        titleBg = item.title_background_color,
                        onSeriesClick = open,
                    )
                }
            }
            // With bannerAdView null nothing is added, and the grid takes the whole height below
            // the header.
            state.bannerAdView?.let { banner -> AndroidView(factory = { banner }, modifier = Modifier.fillMaxWidth()) }
        }
    }
}
