/*
 * Casts its input to mk and maps it by ordinal, logging through the cl2 passed to the constructor
 * when the value is rejected.
 */
package unnamed;

import ads_mobile_sdk.bl2;
import ads_mobile_sdk.cl2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.mk;
import ads_mobile_sdk.nk;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.th3;

import com.google.common.base.Function;

import java.util.regex.Pattern;

/**
 * Returns 0 for the supported values; logs and throws for any other value.
 */
public final class ResultCodeMapper implements Function {
  public final cl2 context;

  public ResultCodeMapper(cl2 context) {
    this.context = context;
  }

  @Override
  public final Object apply(Object input) {
    mk code = (mk) input;
    Pattern pattern = nk.c;

        // Ordinals 1 to 5 give 0; ordinal 0 and anything above 5 take the default branch.
        switch (code.ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 0;
            default:
                // The constant's name and the fixed code 15203 are handed to the logger before bl2
                // is thrown.
                th3 logger =
                        context.d;
                fl0 eventId = fl0.EVENT_ID_UNSPECIFIED;
                String name = code.name();
                ((qm1) logger.a).a(
                        name, null, 15203, -1L);
                throw new bl2();
        }
    }


}
