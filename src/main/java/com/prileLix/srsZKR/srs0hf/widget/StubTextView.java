/*
 * Declares a TextView subclass whose only constructor passes a null context.
 */
package com.prileLix.srsZKR.srs0hf.widget;

import android.widget.TextView;

public final class StubTextView extends TextView {
    protected StubTextView() {
        super(null);
    }
}
