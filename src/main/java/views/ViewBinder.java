package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewBinder {

    /** The view with this id below root's direct children (as generated view bindings look it up), or null. */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup))
            return null;
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null)
                return view;
        }
        return null;
    }



    /** Progress saved for a cloth, in steps ("drawapp" prefs, key = its position); 0 when none. */
    public static int getSavedProgress(Context context, String key) {
        return context.getSharedPreferences("drawapp", Context.MODE_PRIVATE).getInt(key, 0);
    }

}
