/*
 * Builds three tabbed statistics screens in Jetpack Compose. App, AppYesterday and AllApp each
 * keep the selected tab in remembered state and place BottomMenu, a divider and a content area
 * inside a rounded card. A click on a BottomMenuItem goes up through BottomMenu's callback into
 * that state, and the screen recomposes with the new tab highlighted and its content shown. Each
 * content composable reads a data state from AppDataStore and uses an Error state with a fixed
 * message when that field is null. Today's screen passes the Context on to the ListItem
 * composables, while the yesterday and All screens render through the AllListItem composables.
 */
package com.telvelin.unitydashstats.view.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import com.telvelin.unitydashstats.ui.theme.Blue

/**
 * The order of this list sets the tab order from left to right, and its first element is the
 * starting tab in all three screens.
 */
val bottomMenuItems = listOf(
    AppsMenuItem,
    CountriesMenuItem,
    AdUnitsMenuItem
)

@Composable
fun BottomMenu(selectedItem: MenuItem, onMenuItemSelected: (MenuItem) -> Unit) {
    BottomAppBar(backgroundColor = Color.White, contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // An item is highlighted when it equals selectedItem. The click lambda captures the
            // loop's menuItem, so the callback reports the item that was tapped rather than the
            // current selection.
            for (menuItem in bottomMenuItems) {
                BottomMenuItem(menuItem, menuItem == selectedItem) {
                    onMenuItemSelected(menuItem)
                }
            }
        }
    }
}

@Composable
fun BottomMenuItem(menuItem: MenuItem, isSelected: Boolean, onMenuItemSelected: () -> Unit) {
    // A selected item gets Blue text on a faint primary tint, and any other item gets gray text on
    // a transparent background. Both colors go through textButtonColors so that TextButton applies
    // them.
    val contentColor = if (isSelected) {
        Blue
    } else {
        Color.Gray
    }

    val backgroundColor = if (isSelected) {
        MaterialTheme.colors.primary.copy(alpha = 0.1f) // Faint tint of the primary color
    } else {
        Color.Transparent // No background color
    }

    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )

    TextButton(
        onClick = onMenuItemSelected,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        colors = colors
    ) {
        Text(menuItem.title, style = MaterialTheme.typography.body2)
    }
}

@Composable
fun Content(selectedItem: MenuItem, context: Context) {
    // Chooses today's content by the type of the selected item. An item that matches none of the
    // three branches leaves the area below the divider empty.
    when (selectedItem) {
        is AppsMenuItem -> AppsContent(context)
        is CountriesMenuItem -> CountriesContent(context)
        is AdUnitsMenuItem -> AdUnitsContent(context)
        // Handle other menu items
    }
}

@Composable
fun ContentYesterday(selectedItem: MenuItem, context: Context) {
    when (selectedItem) {
        is AppsMenuItem -> AppsContentYesterday(context)
        is CountriesMenuItem -> CountriesContentYesterday(context)
        is AdUnitsMenuItem -> AdUnitsContentYesterday(context)
        // Handle other menu items
    }
}

@Composable
fun AppsContent(context: Context) {
    // A null store field becomes an Error state, so the list composable always receives a non-null
    // state. The same fallback applies in every content function below.
    val apps = AppDataStore.dataStateApps ?: DataStateApps.Error("Data not available")
    ListItemApps(AppsMenuItem, context, apps)
}

@Composable
fun CountriesContent(context: Context) {
    val country = AppDataStore.dataStateCountry ?: DataStateCountry.Error("Data not available")
    ListItemCountry(AppsMenuItem, context, country)
}

@Composable
fun AdUnitsContent(context: Context) {
    val unit = AppDataStore.dataStateAdsUnit ?: DataStateAdsUnit.Error("Data not available")
    ListItemAdUnits(AppsMenuItem, context, unit)
}

@Composable
fun AppsContentYesterday(context: Context) {
    // Reads the yesterday fields of AppDataStore and renders them with AllListItemApps. That
    // composable takes no Context.
    val apps = AppDataStore.dataStateAppsYesterday ?: DataStateApps.Error("Data not available")
    AllListItemApps(AppsMenuItem, apps)
}

@Composable
fun CountriesContentYesterday(context: Context) {
    val country = AppDataStore.dataStateCountryYesterday ?: DataStateCountry.Error("Data not available")
    AllListItemCountry(AppsMenuItem, country)
}

@Composable
fun AdUnitsContentYesterday(context: Context) {
    val unit = AppDataStore.dataStateAdsUnitYesterday ?: DataStateAdsUnit.Error("Data not available")
    AllListItemAdUnits(AppsMenuItem, unit)
}

@Composable
fun AllContent(selectedItem: MenuItem) {
    when (selectedItem) {
        is AppsMenuItem -> AllAppsContent()
        is CountriesMenuItem -> AllCountriesContent()
        is AdUnitsMenuItem -> AllAdUnitsContent()
        // Handle other menu items
    }
}

@Composable
fun AllAppsContent() {
    // Reads the same today field as AppsContent but renders it through AllListItemApps instead of
    // ListItemApps.
    val apps = AppDataStore.dataStateApps ?: DataStateApps.Error("Data not available")
    AllListItemApps(AppsMenuItem, apps)
}

@Composable
fun AllCountriesContent() {
    val country = AppDataStore.dataStateCountry ?: DataStateCountry.Error("Data not available")
    AllListItemCountry(AppsMenuItem, country)
}

@Composable
fun AllAdUnitsContent() {
    val unit = AppDataStore.dataStateAdsUnit ?: DataStateAdsUnit.Error("Data not available")
    AllListItemAdUnits(AppsMenuItem, unit)
}

@Composable
fun App(context: Context) {
    // remember keeps the tab across recompositions, starting at the first entry of
    // bottomMenuItems. Plain remember does not keep it across a configuration change. App,
    // AppYesterday and AllApp each hold their own separate selection.
    var selectedItem by remember { mutableStateOf(bottomMenuItems.first()) }

    Column(
        modifier = Modifier.background(Color.White).padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The callback writes the MutableState, and Compose recomposes this screen. Both
                // the BottomMenu highlight and Content then reflect the new tab.
                BottomMenu(selectedItem) { selectedItem = it }
                Divider()
                Content(selectedItem, context)
            }
        }

    }

}

@Composable
fun AppYesterday(context: Context) {
    // Uses the same layout and state handling as App. Only the content dispatch differs, going
    // through ContentYesterday.
    var selectedItem by remember { mutableStateOf(bottomMenuItems.first()) }

    Column(
        modifier = Modifier.background(Color.White).padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BottomMenu(selectedItem) { selectedItem = it }
                Divider()

                ContentYesterday(selectedItem, context)
            }
        }

    }

}

@Composable
fun AllApp() {
    // Uses the same layout as App but needs no Context, because AllContent and its children do not
    // take one.
    var selectedItem by remember { mutableStateOf(bottomMenuItems.first()) }


    Column(
        modifier = Modifier.background(Color.White).padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            elevation = 4.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BottomMenu(selectedItem) { selectedItem = it }
                Divider()

                // The same selectedItem that drives the menu highlight picks which All list is
                // shown here.
                AllContent(selectedItem)
            }
        }
    }
}
