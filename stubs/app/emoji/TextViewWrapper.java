// Stand-in for emoji2's EmojiTextViewHelper implementation, as the library copy app.core.CompatWrapper names it (constructor only).
package app.emoji;

import android.widget.TextView;

public class TextViewWrapper {
    public TextViewWrapper(TextView textView) {
    }
}
