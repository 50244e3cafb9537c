package wheel;

import android.content.Context;

/** Gives the text a WheelView row shows for an item (its string form). */
public class WheelAdapter<T> {
    protected final Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public String getText(T item) {
        return item == null ? "" : item.toString();
    }
}
