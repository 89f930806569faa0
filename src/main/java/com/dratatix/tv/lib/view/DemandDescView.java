/*
 * Fills a two-tab description panel for a demand page: a product (current item) tab and a series
 * tab, switched by tapping the two titles, which recolors them and shows one of the two frames.
 * initView inflates the layout and caches the child views, and setData is the entry point that
 * fills the category, descriptions, content-provider logo, tag rows, episode count, off-shelf
 * date, year/language/genre line and subtitle line. Much of the data comes from the
 * DemandContentHolder.INSTANCE singleton rather than the arguments. subtitleLanguageSeriesTag is
 * shared state: setData clears it, fillTag sets it, and fillDateAndLanguage reads it, so that
 * order must hold. reset clears the content and returns to the series tab.
 */
package com.dratatix.tv.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratatix.tv.lib.domain.DemandPageInfo;
import com.gallelio.pad.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BaseApplication;
import unnamed.CommonUtils;
import unnamed.DemandContentHolder;
import unnamed.DeviceUtils;
import unnamed.EpisodeFormatter;
import unnamed.ImageLoader;
import unnamed.ListUtils2;
import unnamed.ResourceUtils;
import unnamed.ValueUtils;

public class DemandDescView extends BaseViewW {
    private ImageView mIvCpLogo;
    private TextView tvProductTitle;
    private TextView tvSeriesTitle;
    private View spaceVideo;
    private View spaceType;
    private TextView tvType;
    private TextView tvNum;
    private TextView tvProductDesc;
    private TextView tvSeriesDesc;
    private LinearLayout llTagSeries; //series tag
    private LinearLayout llTagProduct; //product tag
    private TextView mTvOffShelfDataOfSeries, mTvOffShelfDataOfProduct;
    private FrameLayout flProduct;
    private FrameLayout flSeries;

    /**
     * Application context rather than this view's own context; fillTag uses it to build each
     * DemandTagView.
     */
    private Context mContext = BaseApplication.instance;
    private TextView mTvSeriesDateLanguage;//year of release, language, genre
    private LinearLayout flSubtitleTag;//subtitle tag
    private TextView mTvSubtitleTagName,mTvSubtitleTag;
    /**
     * Series tag with id 11, found by fillTag and kept out of the tag rows so fillDateAndLanguage
     * can show it on its own subtitle line. Holds the previous call's tag until setData clears it.
     */
    private DemandPageInfo.Data.Series.SeriesTag subtitleLanguageSeriesTag = null;
    private TextView spaceMovie;

    public DemandDescView(Context context) {
        super(context);
    }

    public DemandDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandDescView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View initView() {
        // Views are looked up in this inflated tree and cached in fields; every other method
        // assumes initView has already run.
        View view = ResourceUtils.inflate(R.layout.demand_desc_view);

        tvProductTitle = (TextView) view.findViewById(R.id.tv_product_title);
        tvSeriesTitle = (TextView) view.findViewById(R.id.tv_series_title);
        mIvCpLogo = (ImageView) view.findViewById(R.id.iv_cp_logo);

        // Tapping either title switches tabs by recoloring the titles and swapping which of
        // flProduct and flSeries is visible.
        tvProductTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showProductSpace();
            }
        });

        tvSeriesTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSeriesSpace();
            }
        });


        spaceVideo = view.findViewById(R.id.space_video);
        spaceMovie = (TextView) view.findViewById(R.id.space_movie);
        spaceType = view.findViewById(R.id.space_type);

        // The spaceMovie text size comes from a separate dimension on pads and on phones, set in
        // pixels because getDimen returns pixels.
        if (DeviceUtils.isPad()) {
            spaceMovie.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.DemandDesc_Series_TextSize_Pad));
        } else {
            spaceMovie.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.DemandDesc_Series_TextSize_Phone));
        }

        flProduct = (FrameLayout) view.findViewById(R.id.fl_product);
        tvProductDesc = (TextView) view.findViewById(R.id.tv_product_desc);

        flSeries = (FrameLayout) view.findViewById(R.id.fl_series);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvSeriesDesc = (TextView) view.findViewById(R.id.tv_series_desc);
        mTvSeriesDateLanguage = view.findViewById(R.id.tv_series_datelanguage);
        llTagSeries = (LinearLayout) view.findViewById(R.id.ll_tag_series);
        llTagProduct = (LinearLayout) view.findViewById(R.id.ll_tag_product);

        //subtitle language
        flSubtitleTag = view.findViewById(R.id.ll_subtitle_tag);
        mTvSubtitleTagName =  view.findViewById(R.id.tv_subtitle_tag_name);
        mTvSubtitleTag =  view.findViewById(R.id.tv_subtitle_tag);

        // off-shelf data
        mTvOffShelfDataOfSeries = view.findViewById(R.id.tvOffShelfDataOfSeries);
        mTvOffShelfDataOfProduct = view.findViewById(R.id.tvOffShelfDataOfProduct);

        // The panel starts on the product tab; setData may change this later through isMovie.
        showProductSpace();
        return view;
    }

    /**
     * Returns to the series tab and clears every text, tag row and optional line. The
     * year/language line stays hidden until the next fillDateAndLanguage call makes it visible
     * again.
     */
    public void reset() {
        showSeriesSpace();
        llTagSeries.removeAllViews();
        llTagProduct.removeAllViews();

        tvType.setText("");
        tvNum.setText("");
        tvProductDesc.setText("");
        tvSeriesDesc.setText("");

        mTvSeriesDateLanguage.setText("");
        mTvSeriesDateLanguage.setVisibility(View.GONE);

        flSubtitleTag.setVisibility(View.GONE);
        mTvSubtitleTagName.setText("");
        mTvSubtitleTag.setText("");

        mIvCpLogo.setVisibility(GONE);
        mTvOffShelfDataOfSeries.setVisibility(View.GONE);
        mTvOffShelfDataOfProduct.setVisibility(View.GONE);
    }

    /**
     * series and currentProduct are dereferenced directly and must be non-null. productList may be
     * null or hold products without a number, since getNonNullProductList filters it.
     */
    public void setData(DemandPageInfo.Data.Series series, final DemandPageInfo.Data.CurrentProduct currentProduct,
            final List<DemandPageInfo.Data.Series.Product> productList) {

        tvType.setText(series.category_name);
        tvSeriesDesc.setText(series.description);

        // The logo is shown only when the device enables it and the holder marks the content as a
        // movie. Otherwise it is hidden so an earlier logo does not linger.
        if (DeviceUtils.isCpLogoEnabled() && DemandContentHolder.INSTANCE.isMovie) {
            mIvCpLogo.setVisibility(VISIBLE);
            ImageLoader.load(mIvCpLogo, series.cp_logo_url);
        } else {
            mIvCpLogo.setVisibility(GONE);
        }

        // Movie content shows only the series frame; other content shows the product tab along
        // with the type and video spaces.
        isMovie(DemandContentHolder.INSTANCE.isMovie);
        setPlatform();

        // Cleared before fillTag so a subtitle tag from the previous series is not shown again
        // when the new series has none.
        subtitleLanguageSeriesTag = null;

        // Only series tags (type 0) can supply the subtitle tag; product tags with id 11 go into
        // the row like any other tag.
        fillTag(series.series_tag, llTagSeries, 0);  //0: series, 1: product
        fillTag(currentProduct.product_tag, llTagProduct, 1);

        List<DemandPageInfo.Data.Series.Product> nonNullProductList = getNonNullProductList(productList);
        // When no product has a number, the method stops here. The episode count, product
        // description, off-shelf labels, year/language line and subtitle line then keep whatever
        // they showed before.
        if (ListUtils2.isEmpty(nonNullProductList)) return;

        // fillNum sorts the filtered copy, so the caller's productList keeps its order.
        fillNum(series, nonNullProductList);
        fillProductDesc(currentProduct, nonNullProductList);

        // Both off-shelf labels are hidden first, so at most one is shown afterwards.
        mTvOffShelfDataOfSeries.setVisibility(View.GONE);
        mTvOffShelfDataOfProduct.setVisibility(View.GONE);

        if (DemandContentHolder.INSTANCE.isOfflineIn30Days()) {
            long offlineTime = DemandContentHolder.INSTANCE.offlineTime;
            // offline time is in seconds; negative values are treated as 0
            long offlineSeconds = offlineTime < 0L ? 0L : offlineTime;
            String fomatdate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(offlineSeconds * 1000L));
            // The date goes on the frame that isMovie made visible: the series frame for movies
            // and the product frame otherwise.
            if (DemandContentHolder.INSTANCE.isMovie) {
                mTvOffShelfDataOfSeries.setText(ResourceUtils.getFormattedString(R.string.off_shelf_date, fomatdate));
                mTvOffShelfDataOfSeries.setVisibility(View.VISIBLE);
            } else {
                mTvOffShelfDataOfProduct.setText(ResourceUtils.getFormattedString(R.string.off_shelf_date, fomatdate));
                mTvOffShelfDataOfProduct.setVisibility(View.VISIBLE);

            }
        }

        fillDateAndLanguage(series);

    }

    /**
     * Builds the year/language/genre line, with each present field added after the " ・ " separator
     * and the leading separator stripped by replaceFirst. The line is shown only when at least two
     * fields are present. Example: only year_of_release "2020" gives a count of 1, so the text is
     * empty even though the view is made visible.
     */
    private void fillDateAndLanguage(DemandPageInfo.Data.Series series) {
        int validDataCount = 0;
        String content = "";
        String separator = " ・ ";

        if (!TextUtils.isEmpty(series.year_of_release)) {
            content = separator + series.year_of_release;
            validDataCount += 1;
        }

        if (!TextUtils.isEmpty(series.language)) {
            content = CommonUtils.appendToBuilder(content, separator).append(series.language).toString();
            validDataCount += 1;
        }

        if (!TextUtils.isEmpty(series.genre)) {
            content = CommonUtils.appendToBuilder(content, separator).append(series.genre).toString();
            validDataCount += 1;
        }

        content = validDataCount > 1 ? content.replaceFirst(separator, "") : "";
        // The view is made visible even when content is empty, which reserves its place in the
        // layout.
        mTvSeriesDateLanguage.setVisibility(View.VISIBLE);
        mTvSeriesDateLanguage.setText(content);

        // subtitle languages
        if (subtitleLanguageSeriesTag != null && subtitleLanguageSeriesTag.tags != null && subtitleLanguageSeriesTag.tags.size() > 0) {
            flSubtitleTag.setVisibility(View.VISIBLE);
            mTvSubtitleTagName.setText(DemandTagView.getTagName(subtitleLanguageSeriesTag.id.intValue()));
            String subTitles = "";
            for (int i = 0; i < subtitleLanguageSeriesTag.tags.size(); i++) {
                subTitles = CommonUtils.appendToBuilder(subTitles, " ・ ").append(subtitleLanguageSeriesTag.tags.get(i).name).toString();
            }
            subTitles = subTitles.replaceFirst(" ・ ", "");
            mTvSubtitleTag.setText(subTitles);
        } else {
            flSubtitleTag.setVisibility(View.GONE);
            mTvSubtitleTagName.setText("");
            mTvSubtitleTag.setText("");
        }
    }

    /**
     * Both parameters are ignored; the product description always comes from the holder.
     */
    private void fillProductDesc(DemandPageInfo.Data.CurrentProduct currentProduct, List<DemandPageInfo.Data.Series.Product> productList) {
            tvProductDesc.setText(DemandContentHolder.INSTANCE.description);
    }

    /**
     * Sorts the list in place by number, highest first, so index 0 is the latest product. The
     * comparator relies on every number being non-null, which getNonNullProductList guarantees.
     */
    private void fillNum(DemandPageInfo.Data.Series series, List<DemandPageInfo.Data.Series.Product> productList) {
        //sort episode list by number, descending
        Collections.sort(productList, new Comparator<DemandPageInfo.Data.Series.Product>() {
            public int compare(DemandPageInfo.Data.Series.Product product1, DemandPageInfo.Data.Series.Product product2) {
                return product2.number.compareTo(product1.number);
            }
        });

        if (!ListUtils2.isNotEmpty(productList)) {
            return;
        }

        if (productList.get(0).number == null) {
            return;
        }

        // If the latest product's released total equals the series total, the series is complete
        // and the total is shown. Otherwise the latest number is shown as an update. Example:
        // product_total 16 with released 16 shows the total of 16, while released 12 and latest
        // number 12 shows the update text with 12.
        if (productList.get(0).released_product_total != null && productList.get(0).number != null && series.product_total != null
                && productList.get(0).released_product_total.equals(series.product_total)) {
            tvNum.setText(EpisodeFormatter.formatTotalEpisodes(series.product_total));
        } else if (productList.get(0).number != null) {
            tvNum.setText(EpisodeFormatter.formatUpdatedEpisodes(productList.get(0).number));
        }
    }

    /**
     * Adds one DemandTagView per usable tag to parentLayout, then gives every tag-name label the
     * width of the widest one so the values line up in a column. Alignment is computed per call,
     * so series and product rows are aligned separately. Entries that are null or have id -1 are
     * skipped.
     */
    private void fillTag(List<DemandPageInfo.Data.Series.SeriesTag> list, LinearLayout parentLayout, int tagType) {
        List<TextView> textViews = new ArrayList<>();

        if (ListUtils2.isEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            final DemandPageInfo.Data.Series.SeriesTag seriesTag = list.get(i);
            if (seriesTag == null || ValueUtils.toInt(seriesTag.id) == -1) {
                continue;
            }

            if (ValueUtils.toInt(seriesTag.id) == 11 && tagType == 0) {
                // subtitle
                subtitleLanguageSeriesTag = seriesTag;
            } else if (!ListUtils2.isEmpty(seriesTag.tags)) {
                DemandTagView tagView = new DemandTagView(mContext);
                tagView.fillData(seriesTag);

                parentLayout.addView(tagView);


                // Top padding, rather than a margin, spaces each row from the one above it.
                tagView.setPadding(0, ResourceUtils.getDimen(R.dimen.Demand_DescTag_TopMargin), 0, 0);
                textViews.add(tagView.getTagNameView());
            }
        }

        // give all tag name labels the width of the widest one
        int maxWidth = 0;
        for (View view : textViews) {
            // measure(0, 0) passes an UNSPECIFIED spec, which yields each label's natural text
            // width before the layout pass.
            view.measure(0, 0);
            int tempMeasuredWidth = view.getMeasuredWidth();
            if (tempMeasuredWidth >= maxWidth) {
                maxWidth = tempMeasuredWidth;
            }
        }

        // The shared width is written into the existing layout params of every label; labels in
        // rows without tags are never added, so they are not counted.
        for (View view : textViews) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = maxWidth;
        }
    }

    /**
     * Movie content hides the product frame and the type and video spaces and shows spaceMovie
     * with the series frame. Other content shows those spaces and switches to the product tab,
     * which restores the title colors.
     */
    private void isMovie(boolean isMovie) {
        if (isMovie) {
            spaceMovie.setVisibility(View.VISIBLE);
            flSeries.setVisibility(View.VISIBLE);
            spaceVideo.setVisibility(View.GONE);
            flProduct.setVisibility(View.GONE);
            spaceType.setVisibility(View.GONE);
        } else {
            spaceMovie.setVisibility(View.GONE);
            spaceVideo.setVisibility(View.VISIBLE);
            spaceType.setVisibility(View.VISIBLE);
            showProductSpace();
        }
    }

    /**
     * On pads the video space wraps its content and the two titles get 30 dp of padding on their
     * facing sides. On phones the space matches its parent and the padding is cleared, so reused
     * views do not keep pad values.
     */
    private void setPlatform() {
        if (DeviceUtils.isPad()) {
            spaceVideo.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int tabDividerPadding = ResourceUtils.dpToPx(30);
            tvProductTitle.setPadding(0, 0, tabDividerPadding, 0);
            tvSeriesTitle.setPadding(tabDividerPadding, 0, 0, 0);
        } else {
            spaceVideo.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvSeriesTitle.setPadding(0, 0, 0, 0);
            tvProductTitle.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The selected tab's title is yellow and the other is white; showSeriesSpace below is the
     * mirror image.
     */
    private void showProductSpace() {
        tvProductTitle.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
        tvSeriesTitle.setTextColor(ResourceUtils.getColor(R.color.viu_white));
        flProduct.setVisibility(View.VISIBLE);
        flSeries.setVisibility(View.GONE);
    }

    private void showSeriesSpace() {
        tvSeriesTitle.setTextColor(ResourceUtils.getColor(R.color.viu_yellow));
        tvProductTitle.setTextColor(ResourceUtils.getColor(R.color.viu_white));
        flSeries.setVisibility(View.VISIBLE);
        flProduct.setVisibility(View.GONE);
    }

    /**
     * Returns a new list holding only products whose number is non-null, so the comparator in
     * fillNum never sees a null. A null or empty input gives an empty list.
     */
    private static List<DemandPageInfo.Data.Series.Product> getNonNullProductList(List<DemandPageInfo.Data.Series.Product> productList) {
        List<DemandPageInfo.Data.Series.Product> results = new ArrayList<>();
        if (!ListUtils2.isNotEmpty(productList)) return results;
        for (int i = 0; i < productList.size(); i++) {
            DemandPageInfo.Data.Series.Product product = productList.get(i);
            if (product.number != null) {
                results.add(product);
            }
        }
        return results;
    }
}
