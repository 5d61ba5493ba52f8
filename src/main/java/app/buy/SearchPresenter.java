/*
 * Builds the query for the buy page's car list and delivers the response to a SearchView.
 * loadSearchPage reads the current filters from FilterCache, and the search text and location from
 * PrefsManager. It turns each non-empty value into a server key of the form field.operator (eq,
 * in, gt, lt, like, mq, or a sort key). It then hands the map to SearchModel, whose observer calls
 * showSearchResult or showError. loadFirstPage asks for an unfiltered first page of 30 and passes
 * the returned list to showCarList. Both success callbacks skip the view when it is null.
 */
package app.buy;

import android.text.TextUtils;

import com.dalnetra.cheku.base.mvp.BaseVPresenter;
import com.dalnetra.cheku.base.net.BaseObserver;
import com.dalnetra.cheku.bean.SearchBean;
import com.dalnetra.cheku.model.SearchModel;

import app.filter.FilterCache;
import app.util.CommonUtils;
import app.prefs.PrefsManager;
import app.util.ApiHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索/列表Presenter
 *
 * - loadSearchPage: 构建参数并加载车源
 * - loadFirstPage: 加载首页数据
 */
public class SearchPresenter extends BaseVPresenter<SearchView> {

    /**
     * Filters are read when this method is called, so only values already stored in FilterCache or
     * the preferences affect the request. pageIndex and pageSize are sent as decimal strings.
     */
    public void loadSearchPage(int pageIndex, int pageSize) {

        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("pageIndex", "" + pageIndex);

        // filter_sort holds the option label stored by SortSelectListener, and the branches below
        // compare it verbatim against fixed texts.
        String filter_sort = FilterCache.getInstance().getValue("filter_sort");


        //车型热门的选择
        String filter_model_hot = FilterCache.getInstance().getValue("filter_model_hot");
        //车型的选择
        String filter_model = FilterCache.getInstance().getValue("filter_model");
        //车型的选择2
        String filter_model2 = FilterCache.getInstance().getValue("filter_model2");
        //解放（多品牌）
        String filter_jiefang = FilterCache.getInstance().getValue("filter_jiefang");
        //品牌热门参数
        String filter_brand_hot = FilterCache.getInstance().getValue("filter_brand_hot");
        //品牌参数
        String filter_brand = FilterCache.getInstance().getValue("filter_brand");
        //品牌参数
        String filter_brand2 = FilterCache.getInstance().getValue("filter_brand2");
        //车系热门参数
        String filter_series_hot = FilterCache.getInstance().getValue("filter_series_hot");
        //车系参数
        String filter_series = FilterCache.getInstance().getValue("filter_series");
        //车系参数2
        String filter_series2 = FilterCache.getInstance().getValue("filter_series2");
        //年份参数
        String filter_year = FilterCache.getInstance().getValue("filter_year");
        //价格参数
        String filter_price = FilterCache.getInstance().getValue("filter_price");
        //马力参数
        String filter_horsepower = FilterCache.getInstance().getValue("filter_horsepower");
        //国标参数
        String filter_nature = FilterCache.getInstance().getValue("filter_nature");
        //排放标准参数
        String filter_emission = FilterCache.getInstance().getValue("filter_emission");
        //驱动方式
        String filter_drive = FilterCache.getInstance().getValue("filter_drive");
        //类型
        String filter_from = FilterCache.getInstance().getValue("filter_from");
        //值新
        String newEquipment = FilterCache.getInstance().getValue("newEquipment");
        //工程
        String workEquipment = FilterCache.getInstance().getValue("workEquipment");
        //自用
        String personalEquipment = FilterCache.getInstance().getValue("personalEquipment");
        //降价
        String cutPriceEquipment = FilterCache.getInstance().getValue("cutPriceEquipment");
        //优质
        String qualityEquipment = FilterCache.getInstance().getValue("qualityEquipment");
        //新上
        String newAddEquipment = FilterCache.getInstance().getValue("newAddEquipment");
        //搜索内容
        String search_content = PrefsManager.getInstance().prefs.getString("search_content", "");
        //搜索的省id
        String filter_province_id = PrefsManager.getInstance().prefs.getString("filter_province_id", "");
        //搜索的市id
        String filter_city_id = PrefsManager.getInstance().prefs.getString("filter_city_id", "");
        //搜索的仓库地址
        String filter_address = PrefsManager.getInstance().prefs.getString("filter_address", "");

        String carTonnageLevel = FilterCache.getInstance().getValue("carTonnageLevel");


		/* ------------------------------------ 排序规则 start --------------------------------------*/
        if ("最新上架".equals(filter_sort) || "默认顺序".equals(filter_sort)) {
            // Each branch puts exactly one sort key, valued "1", that names the field and its
            // direction.
            map.put("createTime.sort.desc", "1");
        } else if ("按价格从低到高".equals(filter_sort)) {
            map.put("carPrice.sort.asc", "1");
        } else if ("按价格从高到低".equals(filter_sort)) {
            map.put("carPrice.sort.desc", "1");
        } else if ("按小时数".equals(filter_sort)) {
            map.put("hours.sort.asc", "1");
        } else if ("按出厂年限".equals(filter_sort)) {
            map.put("productionDate.sort.desc", "1");
        } else {
            // Any other label, including null when no sort was chosen, also falls back to newest
            // first.
            map.put("createTime.sort.desc", "1");
        }
		/* ------------------------------------ 排序规则 end --------------------------------------*/

		/* ------------------------------------ 大货类型规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_model_hot)) {
            // Later puts overwrite earlier ones, so carModelId.eq from filter_model below replaces
            // this hot choice when both are set.
            map.put("carModelId.eq", filter_model_hot);
        }
        if (!TextUtils.isEmpty(carTonnageLevel)) {
            map.put("carTonnageLevel.eq", carTonnageLevel);
        }
        if (!TextUtils.isEmpty(filter_model)) {
            map.put("carModelId.eq", filter_model);
        }
        if (!TextUtils.isEmpty(filter_model2)) {
            map.put("carSpecialId.eq", filter_model2);
        }
        if (!TextUtils.isEmpty(filter_jiefang)) {
            // filter_jiefang goes to carBrandId.in, a different key from carBrandId.eq, so a
            // multi-brand list and a single brand can both be sent.
            map.put("carBrandId.in", filter_jiefang);
        }
		/* ------------------------------------ 大货类型规则 end --------------------------------------*/

		/* ------------------------------------ 品牌规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_brand)) {
            map.put("carBrandId.eq", filter_brand);
        }
        if (!TextUtils.isEmpty(filter_brand_hot)) {
            // This put comes after filter_brand, so the hot brand wins when both are set;
            // filter_brand2 goes to modelId.eq instead.
            map.put("carBrandId.eq", filter_brand_hot);
        }
        if (!TextUtils.isEmpty(filter_brand2)) {
            map.put("modelId.eq", filter_brand2);
        }
		/* ------------------------------------ 品牌规则 end --------------------------------------*/

		/* ------------------------------------ 车系规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_series_hot)) {
            // All three write carSeriesId.eq, so precedence is filter_series2, then filter_series,
            // then filter_series_hot.
            map.put("carSeriesId.eq", filter_series_hot);
        }
        if (!TextUtils.isEmpty(filter_series)) {
            map.put("carSeriesId.eq", filter_series);
        }
        if (!TextUtils.isEmpty(filter_series2)) {
            map.put("carSeriesId.eq", filter_series2);
        }
		/* ------------------------------------ 车系规则 end --------------------------------------*/

		/* ------------------------------------ 价格规则  start--------------------------------------*/
        if (!TextUtils.isEmpty(filter_price)) {
            // The string follows PriceSliderCallback's encoding, and "-" is checked first. "10-30"
            // gives carPrice.gt 10 and carPrice.lt 30, while "<30", ">10" and "=20" become lt, gt
            // and eq with the symbol stripped.
            if (filter_price.contains("-")) {
                String[] values = filter_price.split("-");
                map.put("carPrice.gt", values[0]);
                map.put("carPrice.lt", values[1]);
            } else if (filter_price.contains("<")) {
                String val = filter_price.replace("<", "");
                map.put("carPrice.lt", val);
            } else if (filter_price.contains(">")) {
                String val = filter_price.replace(">", "");
                map.put("carPrice.gt", val);
            } else if (filter_price.contains("=")) {
                String val = filter_price.replace("=", "");
                map.put("carPrice.eq", val);
            }
        }
		/* ------------------------------------ 价格规则 end --------------------------------------*/

		/* ------------------------------------ 车龄规则  start--------------------------------------*/
        if (!TextUtils.isEmpty(filter_year)) {
            // Ages in years become register-date bounds in seconds. The age in years times 365
            // days in milliseconds is subtracted from now, and the difference is divided by 1000.
            // The product starts from the long returned by Long.parseLong, so it is computed in
            // long arithmetic.
            long current_time = System.currentTimeMillis();
            if (filter_year.contains("-")) {
                String[] values = filter_year.split("-");
                // An age range maps inversely onto dates: the younger limit gives the latest
                // allowed date (lt) and the older limit the earliest (gt). For "2-5" a car must
                // have been registered between five and two years ago.
                map.put("carRegisterDate.lt", "" + (current_time - Long.parseLong(values[0]) * 365 * 24 * 60 * 60 * 1000) / 1000);
                map.put("carRegisterDate.gt", "" + (current_time - Long.parseLong(values[1]) * 365 * 24 * 60 * 60 * 1000) / 1000);
            } else if (filter_year.contains("<")) {
                // "<n" means younger than n years, so the car must have been registered after now
                // minus n years, hence gt.
                String val = filter_year.replace("<", "");
                map.put("carRegisterDate.gt", "" + (current_time - Long.parseLong(val) * 365 * 24 * 60 * 60 * 1000) / 1000);
            } else if (filter_year.contains(">")) {
                // ">n" means older than n years, so the car must have been registered before now
                // minus n years, hence lt.
                String val = filter_year.replace(">", "");
                map.put("carRegisterDate.lt", "" + (current_time - Long.parseLong(val) * 365 * 24 * 60 * 60 * 1000) / 1000);
            } else if (filter_year.contains("=")) {
                // "=n" means n to n+1 years old: an exact timestamp would match no car.
                String val = filter_year.replace("=", "");
                map.put("carRegisterDate.lt", "" + (current_time - Long.parseLong(val) * 365 * 24 * 60 * 60 * 1000) / 1000);
                // For "=3" this yields a window from four years ago (gt) to three years ago (lt).
                map.put("carRegisterDate.gt", "" + (current_time - (Long.parseLong(val) + 1) * 365 * 24 * 60 * 60 * 1000) / 1000);
            }
        }
		/* ------------------------------------ 车龄规则 end --------------------------------------*/

		/* ------------------------------------ 马力规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_horsepower)) {
            // Same encoding and branch order as price, written by HorsepowerSliderCallback and
            // mapped to carHorsepower.gt, lt and eq.
            if (filter_horsepower.contains("-")) {
                String[] values = filter_horsepower.split("-");
                map.put("carHorsepower.gt", values[0]);
                map.put("carHorsepower.lt", values[1]);
            } else if (filter_horsepower.contains("<")) {
                String val = filter_horsepower.replace("<", "");
                map.put("carHorsepower.lt", val);
            } else if (filter_horsepower.contains(">")) {
                String val = filter_horsepower.replace(">", "");
                map.put("carHorsepower.gt", val);
            } else if (filter_horsepower.contains("=")) {
                String val = filter_horsepower.replace("=", "");
                map.put("carHorsepower.eq", val);
            }
        }
		/* ------------------------------------ 马力规则 end --------------------------------------*/

		/* ------------------------------------ 国标规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_nature)) {
            map.put("carCategory.eq", filter_nature);
        }
		/* ------------------------------------ 国标规则 end --------------------------------------*/


		/* ------------------------------------ 排放标准规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_emission)) {
            map.put("carEmissionStandard.eq", filter_emission);
        }
		/* ------------------------------------ 排放标准规则 end --------------------------------------*/

		/* ------------------------------------ 驱动方式规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_drive)) {
            map.put("carDriveWay.eq", filter_drive);
        }
		/* ------------------------------------ 驱动方式规则 end --------------------------------------*/

		/* ------------------------------------ 来至规则 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_from)) {
            // The value of filter_from is sent as the box-type condition.
            map.put("carBoxType.eq", filter_from);
        }
		/* ------------------------------------ 来至规则 end --------------------------------------*/
        /*-------------------------- 新车库标签规则 ***/
        StringBuffer stringBuffer=new StringBuffer();
        // Each equipment tag whose cache value is exactly "1" appends its own name plus a comma;
        // any other value, including null, adds nothing.
        if ("1".equals(newEquipment)){
            stringBuffer.append("newEquipment"+",");
        }
        if ("1".equals(workEquipment)){
            stringBuffer.append("workEquipment"+",");

        }
      if ("1".equals(personalEquipment)){
            stringBuffer.append("personalEquipment"+",");

        }
      if ("1".equals(cutPriceEquipment)){
            stringBuffer.append("cutPriceEquipment"+",");

        }
      if ("1".equals(qualityEquipment)){
            stringBuffer.append("qualityEquipment"+",");

        }
       if ("1".equals(newAddEquipment)){
            stringBuffer.append("newAddEquipment"+",");

        }

		/* ------------------------------------ 搜索的内容 start --------------------------------------*/
        if (!TextUtils.isEmpty(search_content)) {
            // search_content and the province, city and address values come from PrefsManager with
            // an empty default, so a missing key adds no condition.
            map.put("idxContent.like", search_content);
        }
		/* ------------------------------------ 搜索的内容 end --------------------------------------*/
		/* ------------------------------------ 省id 市id 仓库地址 start --------------------------------------*/
        if (!TextUtils.isEmpty(filter_province_id)) {
            map.put("carProvinceId.eq", filter_province_id);
        }
        if (!TextUtils.isEmpty(filter_city_id)) {
            map.put("carCityId.eq", filter_city_id);
        }
        // The free-text warehouse address is sent only when neither a province id nor a city id is
        // set, so a chosen region takes its place.
        if (TextUtils.isEmpty(filter_province_id) && TextUtils.isEmpty(filter_city_id)) {
            if (!TextUtils.isEmpty(filter_address)) {
                map.put("address.like", filter_address);
            }
        }
		/* ------------------------------------ 省id 市id 仓库地址 end --------------------------------------*/
        String result=stringBuffer.toString();
        if (!TextUtils.isEmpty(result)){
            // Drops the trailing comma. With newEquipment and cutPriceEquipment flagged,
            // tagCodes.mq is "newEquipment,cutPriceEquipment"; with none flagged the key is left
            // out.
            map.put("tagCodes.mq",result.substring(0,result.length()-1));
        }


        // The request is issued by constructing SearchModel with the presenter's disposables, the
        // observer and the finished map. The success payload is cast to SearchBean; a failure logs
        // the throwable's message and calls showError.
        new SearchModel(disposables, new BaseObserver() {
            @Override
            public void _onError(Throwable t, int errorCode, String message) {
                CommonUtils.log("失败了" + t.getMessage());
                if (view != null) view.showError();
            }

            @Override
            public void onSuccess(Object v) {
                SearchBean bean = (SearchBean) v;
                if (view != null) view.showSearchResult(bean);
            }
        }, map);

    }

    /**
     * Requests page 1 with 30 items and no filters, using the SearchModel constructor that takes
     * "1" as its first argument. The success payload is cast to a list of DatasBean for
     * showCarList, and a failure leaves the view unchanged.
     */
    public void loadFirstPage() {
        HashMap<String, String> map = ApiHelper.mapOf("pageSize", "30", "pageIndex", "1");
        new SearchModel("1", new BaseObserver() {

            @Override
            public void _onError(Throwable t, int errorCode, String message) {

            }

            @Override
            public void onSuccess(Object v) {
                List<SearchBean.DatasBean> list = (List<SearchBean.DatasBean>) v;
                if (view != null) view.showCarList(list);
            }
        }, map);
    }
}
