/*
 * Builds the sync screen: SyncTabLayout shows a two-tab row for uploads and downloads, with
 * SyncStatusContent for the chosen tab below it. The selected index lives in remembered int state
 * that is re-created whenever state.defaultTab changes. That index picks the TabData whose four
 * lists are shown, and it also picks which LazyListState and which expanded flags from
 * SyncViewState are passed down. SyncStatusContent shows an empty-state message when all four
 * lists are empty, and otherwise hands everything to TransferListsSection.
 */
package app.sync.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import sync.presentation.SyncViewState
import sync.presentation.UiSyncData

import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * Tab index 1 means downloads and any other index means uploads. Because the SnapshotStateLists
 * are read here, adding or removing items recomposes this function and can switch it between the
 * empty view and the list section.
 */
@Composable
fun SyncStatusContent(
    tabIndex: Int,
    inProgressList: SnapshotStateList<UiSyncData>,
    unfinishedList: SnapshotStateList<UiSyncData>,
    pendingList: SnapshotStateList<UiSyncData>,
    completedList: SnapshotStateList<UiSyncData>,
    scope: LazyListState,
    inProgressExpanded: Boolean,
    unfinishedExpanded: Boolean,
    completedExpanded: Boolean,
    pendingExpanded: Boolean,
    callbacks: TabCallbacksImpl,
) {
    val isDownloadsTab = tabIndex == 1
    // The empty state appears only when all four lists are empty; one item in any list brings up
    // TransferListsSection instead.
    if (inProgressList.isEmpty() && unfinishedList.isEmpty() && pendingList.isEmpty() && completedList.isEmpty()) {
        // Empty state: icon, title and a hint for the current tab
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(2131231329), contentDescription = null)
            Spacer(Modifier.height(dimensionResource(2131166002)))
            Text(
                stringResource(2132017438),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.copy(fontWeight = FontWeight.Normal),
            )
            Spacer(Modifier.height(dimensionResource(2131166002)))
            // Only this hint depends on the tab; the image and title are the same for uploads and
            // downloads.
            Text(
                stringResource(if (isDownloadsTab) 2132017431 else 2132017444),
                modifier = Modifier.padding(horizontal = dimensionResource(2131165370)),
                fontSize = dimensionResource(2131166069).value.sp,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(color = LocalAppColors.current.secondaryText, fontWeight = FontWeight.Normal),
            )
        }
    } else {
        // TransferListsSection takes completedList before pendingList, the reverse of this
        // function's parameter order, so the arguments are swapped here on purpose to match.
        TransferListsSection(
            inProgressList,
            unfinishedList,
            completedList,
            pendingList,
            isDownloadsTab,
            scope,
            inProgressExpanded,
            unfinishedExpanded,
            completedExpanded,
            pendingExpanded,
            callbacks,
        )
    }
}

/**
 * Each tab has its own LazyListState from the caller, and only the selected one is passed down. A
 * tab's scroll position therefore lasts as long as the caller keeps that state object.
 */
@Composable
fun SyncTabLayout(
    state: SyncViewState,
    uploadLazyListState: LazyListState,
    downloadLazyListState: LazyListState,
    callbacks: TabCallbacksImpl,
) {
    // Selected tab, remembered and re-created when the state's tab changes
    val selectedTabIndex = remember(state.defaultTab) { mutableIntStateOf(state.defaultTab) }
    // Tab indices 0 and 1 match their positions in this list, and tabs[selectedTabIndex] below
    // depends on that.
    val tabs = listOf(
        TabData(0, 2132018146, state.inProgressUploads, state.unfinishedUploads, state.pendingUploads, state.completedUploads),
        TabData(1, 2132017425, state.inProgressDownloads, state.unfinishedDownloads, state.pendingDownloads, state.completedDownloads),
    )
    Column(modifier = Modifier.fillMaxSize()) {
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            indicator = { TabIndicatorContent(selectedTabIndex)(it) },
        ) {
            for (tabData in tabs) {
                // Index 0 gets the uploads tag and every other index gets the downloads tag, so
                // the tags follow TabData.index rather than list position.
                val testTag = if (tabData.index == 0) "newSyncFragment-uploads-tab" else "newSyncFragment-downloads-tab"
                // onClick writes the tab's index into the remembered state, which recomposes this
                // layout and makes the lookup below pick that tab's TabData.
                Tab(
                    selected = selectedTabIndex.intValue == tabData.index,
                    onClick = { selectedTabIndex.intValue = tabData.index },
                    modifier = Modifier.testTag(testTag),
                    text = { Text(stringResource(tabData.label)) },
                )
            }
        }
        // state.defaultTab must be 0 or 1. Any other starting value makes this lookup throw
        // IndexOutOfBoundsException, since tabs has only two entries.
        val data = tabs[selectedTabIndex.intValue]
        // For index 1, uploads is false, so the download LazyListState and the four download
        // expanded flags are passed down. SyncStatusContent then sees tabIndex 1 and treats it as
        // the downloads tab.
        val uploads = selectedTabIndex.intValue == 0
        // The arguments follow SyncStatusContent's own parameter order. The lists go in-progress,
        // unfinished, pending, completed, and the flags go in-progress, unfinished, completed,
        // pending.
        SyncStatusContent(
            selectedTabIndex.intValue,
            data.inProgressList,
            data.unfinishedList,
            data.pendingList,
            data.completedList,
            if (uploads) uploadLazyListState else downloadLazyListState,
            if (uploads) state.inProgressUploadsExpanded else state.inProgressDownloadsExpanded,
            if (uploads) state.unfinishedUploadsExpanded else state.unfinishedDownloadsExpanded,
            if (uploads) state.completedUploadsExpanded else state.completedDownloadsExpanded,
            if (uploads) state.pendingUploadsExpanded else state.pendingDownloadsExpanded,
            callbacks,
        )
    }
}
