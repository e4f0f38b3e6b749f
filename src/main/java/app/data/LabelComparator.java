/*
 * Orders LauncherActivityInfo entries by user handle string first, then by label using the default
 * locale Collator. Equal labels fall back to the activity name, so distinct activities do not
 * compare as equal.
 */
package app.data;

import android.content.pm.LauncherActivityInfo;

import java.text.Collator;
import java.util.Comparator;

public class LabelComparator implements Comparator {
    public final Collator collator;

    public LabelComparator() {
        collator = Collator.getInstance();
    }

    @Override
    public int compare(Object infoA, Object infoB) {
        LauncherActivityInfo a = (LauncherActivityInfo) infoA;
        LauncherActivityInfo b = (LauncherActivityInfo) infoB;
        if(!a.getUser().equals(b.getUser())) {
            return a.getUser().toString().compareTo(b.getUser().toString());
        }
        int result = collator.compare(a.getLabel().toString(), b.getLabel().toString());
        return result == 0 ? a.getName().compareTo(b.getName()) : result;
    }
}
