/*
 * Pairs a TextView with a TextClassifier. The nested helper gets the TextClassificationManager
 * from the view's context and falls back to TextClassifier.NO_OP when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {

  public static final class Api29Helper {

    public static TextClassifier getTextClassifier(TextView textView) {
      TextClassificationManager textClassificationManager =
          textView.getContext().getSystemService(TextClassificationManager.class);
      return textClassificationManager != null
          ? textClassificationManager.getTextClassifier()
          : TextClassifier.NO_OP;
    }
  }

  public TextClassifier textClassifier;
  public TextView textView;
}
