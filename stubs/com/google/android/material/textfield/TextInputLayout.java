// Stand-in for Material's TextInputLayout (Material is not on the class path), as the first commit's library copy app.backpress.ActionRunnable default names it (editText as n).
package com.google.android.material.textfield;

import android.view.View;

public class TextInputLayout {
    public View n;
}
