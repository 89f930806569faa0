/*
 * Stores the arguments of one SeriesIntroCard call and repeats that call with the supplied
 * composer whenever Compose invokes it, returning Unit.
 */
package unnamed;

import com.dratatix.tv.lib.domain.micro_drama.ProductDetail;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for {@link ShortsSeriesDetailUi#SeriesIntroCard}.
 */
public final class ProductDetailLambda implements Function2 {
    public final androidx.compose.ui.d modifier;
    public final boolean enabled;
    public final ProductDetail product;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Stores references only; the ProductDetail and the click lambda are shared with the caller,
     * not copied.
     */
    public ProductDetailLambda(androidx.compose.ui.d modifier, boolean enabled, ProductDetail productDetail, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.product = productDetail;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;

        // Bit 0 is forced on before updateChangedFlags, so stored flags of 4 become 5.
        int l = ComposerUtils.updateChangedFlags(changedFlags | 1);

        // Argument order mirrors SeriesIntroCard's parameters, with composer and flags last.
        ShortsSeriesDetailUi.SeriesIntroCard(
                modifier,
                enabled,
                product,
                onClick,
                composer,
                l
        );

        return Unit.INSTANCE;
    }
}
