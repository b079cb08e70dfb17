/*
 * Click listener that opens the help slide deck for the clicked view through HelpFragment's
 * companion, using the navigator it holds.
 */
package app.help;

import android.view.View;

import com.quavedor.feature.help.HelpFragment;
import com.quavedor.feature.slidedeck.SlideDeckNavigator;

public final class HelpSlideDeckClickListener implements View.OnClickListener {
    public SlideDeckNavigator slideDeck;

    public HelpSlideDeckClickListener(SlideDeckNavigator slideDeck) {
        this.slideDeck = slideDeck;
    }

    @Override
    public final void onClick(View v) {
        // The public field is read on each click, so assigning a different navigator to it changes
        // which one later clicks use.
        HelpFragment.Companion.showSlideDeck(slideDeck, v);
    }
}
