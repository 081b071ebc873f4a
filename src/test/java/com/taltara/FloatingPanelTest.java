/*
 * Drives the floating panel service through Robolectric's ServiceController. Its state is checked
 * three ways: the static Quran_started flag, the count of views it has added to the window
 * manager, and whether the service stopped itself. The panel's buttons are clicked directly, and
 * the activity they start is read from the application shadow.
 */
package com.taltara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating panel (quran_ketam) that shows over other apps.
 */
public class FloatingPanelTest extends AppTestBase {

    /**
     * Counts the views currently added through the window manager shadow. The tests expect the
     * panel to add exactly one and remove it on destroy.
     */
    static int overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
    }

    @Test
    public void itExpandsCollapsesOpensTheReaderAndCloses() {
        // startCommand(0, 1) passes flags 0 and start id 1, running onStartCommand after onCreate.
        ServiceController<quran_ketam> controller = Robolectric.buildService(quran_ketam.class).create().startCommand(0, 1);
        quran_ketam panel = controller.get();
        assertTrue(quran_ketam.Quran_started);
        assertEquals(1, overlays());

        View scroll = panel.scrollView;
        // Two clicks on xc show the scroll view, then hide it again. xc itself stays visible and
        // no second overlay is added.
        panel.xc.performClick();
        assertEquals(View.VISIBLE, scroll.getVisibility());
        panel.xc.performClick();
        assertEquals(View.GONE, scroll.getVisibility());
        assertEquals(View.VISIBLE, panel.xc.getVisibility());
        assertEquals(1, overlays());

        // The button is reached through xc's root view, the top of the hierarchy xc belongs to.
        panel.xc.getRootView().findViewById(R.id.imageView44).performClick();
        assertEquals(Quran_activiy.class.getName(), nextStarted().getComponent().getClassName());
        // Opening the reader both starts Quran_activiy and makes the service stop itself.
        assertTrue(shadowOf(panel).isStoppedBySelf());

        controller.destroy();
        assertFalse(quran_ketam.Quran_started);
        assertEquals(0, overlays());
    }

    @Test
    public void closeStopsIt() {
        // Only create() runs here, with no start command, so the close button must work without
        // onStartCommand having run.
        quran_ketam panel = Robolectric.buildService(quran_ketam.class).create().get();
        panel.xc.getRootView().findViewById(R.id.imageView45).performClick();
        assertTrue(shadowOf(panel).isStoppedBySelf());
    }
}
