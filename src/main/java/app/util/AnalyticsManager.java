/*
 * Sends "select_item" events to Firebase Analytics through one shared enum instance, carrying a
 * category and an optional action and label, and echoes each event to DebugLogger. initialize must
 * run once with a Context before any trackSelectItem call, because tracking uses the stored
 * FirebaseAnalytics object.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public enum AnalyticsManager {
    Instance;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Until this runs, firebaseAnalytics is null, and the logEvent call in trackSelectItem throws
     * a NullPointerException.
     */
    public synchronized void initialize(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackSelectItem(String category) {
        trackSelectItem(category, null, null);
    }

    public void trackSelectItem(String category, String action, String label) {
        Bundle bundle = new Bundle();
        // A category over 98 characters is cut to its first 97: a 120-character category logs as
        // 97 characters, while one of exactly 98 is kept whole.
        if (category != null && category.length() > 98) {
            try {
                category = category.substring(0, 97);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        bundle.putString("Category", category);
        if (action != null) {
            bundle.putString("Action", action);
        }
        if (label != null) {
            bundle.putString("Label", label);
        }
        this.firebaseAnalytics.logEvent("select_item", bundle);
        DebugLogger.debug("AnalyticsManager", String.format("Google Analytics Category[%s] Action[%s] Label[%s]", category, action, label));
    }
}
