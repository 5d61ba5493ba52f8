/*
 * Presents a full-screen picker of categories grouped by the first letter of each name's pinyin. A
 * letter side bar jumps through the list, and a drawer slides in with the second-level children of
 * the tapped entry. The list comes from the constructor or, when that is null or empty, is loaded
 * through CategorysModel while a LoadView is shown. A choice is written into FilterCache under the
 * model and model2 keys, reported as a buy_model event and passed on through OnSelectListener, and
 * then the dialog is cancelled; entries without children finish in a single tap. The context must
 * be a MainActivity, because onCreate casts it for the drawer toggle.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;
import com.dalnetra.cheku.bean.CategorysBean;
import com.dalnetra.cheku.model.CategorysModel;
import com.dalnetra.cheku.ui.MainActivity;
import com.dalnetra.cheku.widget.LoadView;
import com.dalnetra.cheku.widget.MyDrawerLayout;
import com.dalnetra.cheku.widget.azlist.AZItemEntity;
import com.dalnetra.cheku.widget.azlist.AZSideBarView;

import app.adapter.CategoryAdapter;
import app.adapter.ChildAdapter;
import app.callback.ItemClickListener;
import app.filter.FilterCache;
import app.prefs.ScreenUtil;

import app.util.CommonUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 品牌
 */
public class CategoryDialog extends Dialog {
    public Context context;
    public MyDrawerLayout drawerLayout;
    public LinearLayout drawerPanel;//展开布局
    public LinearLayout contentLayout;
    public RecyclerView categoryList;
    public AZSideBarView sideBar;
    public LoadView loadView;
    public RecyclerView childList;
    public OnSelectListener listener;

    public CompositeDisposable disposables;
    /**
     * May be null or empty; onCreate then loads the list instead of building it straight away.
     */
    public List<CategorysBean> categorys;
    public CategoryAdapter categoryAdapter;
    public ChildAdapter childAdapter;
    /**
     * Insertion-ordered and de-duplicated, so the side bar shows each letter once, in the order it
     * first appears in the list.
     */
    public LinkedHashSet<String> sortLetters = new LinkedHashSet<>();
    /**
     * Created on the first tap on an entry with children and refilled in place on later taps; its
     * first element is always the all-types entry with an empty id.
     */
    public List<CategorysBean.ChildBean> childItems;

    /**
     * -1 until an entry is tapped; after that, the adapter position of the last tapped category.
     */
    public int selectedIndex = -1;
    /**
     * Latch for closeDrawer; it is set only there and never cleared in this class.
     */
    public boolean autoClosed = false;

    public CategoryDialog(Context context, List<CategorysBean> listArr) {
        super(context);
        this.context = context;
        this.categorys = listArr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_category);
        initWindow();

        contentLayout = findViewById(R.id.content);
        categoryList = findViewById(R.id.listView);
        childList = findViewById(R.id.childList);
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerPanel = findViewById(R.id.drawerPanel);
        // The transparent scrim leaves the list behind the drawer undimmed. LOCKED_CLOSED stops
        // the user from swiping the drawer open, while openDrawer calls from code still open it.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        categoryList.setLayoutManager(new LinearLayoutManager(App.context));
        sideBar = findViewById(R.id.my_side_bar);

        findViewById(R.id.ivHeadBack).setOnClickListener(new DrawerCloseClickListener(this));

        //对齐state bar
        FrameLayout.LayoutParams drawerLp = (FrameLayout.LayoutParams) drawerLayout.getLayoutParams();
        // The drawer is made taller than the screen by the status bar height, e.g. 1920 + 72 =
        // 1992 px. From API 23 the content is pushed down by the same 72 px; below that the drawer
        // gets a 72 px bottom margin instead.
        drawerLp.height = ScreenUtil.screenHeight + ScreenUtil.statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawerLayout.LayoutParams contentLp = (DrawerLayout.LayoutParams) contentLayout.getLayoutParams();
            contentLp.topMargin = ScreenUtil.statusBarHeight;
            contentLayout.setLayoutParams(contentLp);
        } else {
            drawerLp.bottomMargin = ScreenUtil.statusBarHeight;
        }
        drawerLayout.setLayoutParams(drawerLp);

        // The cast requires the dialog's context to be a MainActivity; any other context throws
        // ClassCastException here.
        DrawerToggle mDrawerToggle = new DrawerToggle(this, (MainActivity) context, drawerLayout, R.string.action_drawer_opened, R.string.action_drawer_closed);
        drawerLayout.addDrawerListener(mDrawerToggle);

        //列表滚动监听
        categoryList.addOnScrollListener(new CategoryScrollListener(this));

        // Nothing happens until categoryAdapter exists, i.e. while data is still loading.
        // Otherwise the adapter finds the first position for the tapped letter, and -1 means no
        // entry carries that letter, so nothing scrolls.
        sideBar.setOnLetterChangeListener(letter -> {
            if (categoryAdapter == null) return;

            int position = categoryAdapter.getSortLettersFirstPosition(letter);
            if (position != -1) {
                // An offset of 0 puts the first entry of the letter at the top of the list, while
                // plain scrollToPosition only brings it into view.
                if (categoryList.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) categoryList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    categoryList.getLayoutManager().scrollToPosition(position);
                }
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new CategoryCancelClickListener(this));

        // The container exists before the load starts, so the request can be tied to it and
        // disposed when the dialog is dismissed.
        disposables = new CompositeDisposable();
        if (categorys == null || categorys.size() == 0) {
            loadView = new LoadView(context);
            loadView.show();
            new CategorysModel(disposables, new BrandListObserver(this));
        } else {
            initCategoryList();
        }
    }

    private void initWindow() {
        //window
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions with bottom gravity makes the dialog cover the screen
        // and slide up from the bottom through the animation style.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.slide_up_anim;  // 添加动画
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Turns categories into AZItemEntity rows with a sort letter and feeds the distinct letters to
     * the side bar. It then installs the adapter with the click logic that drives FilterCache and
     * the drawer. It reads the categorys field, which must be filled before the call.
     */
    public final void initCategoryList() {
        final List<CategorysBean> categorys = this.categorys;
        ArrayList<AZItemEntity<CategorysBean>> entities = new ArrayList<>();
        for (CategorysBean entity : categorys) {
            AZItemEntity<CategorysBean> azItemEntity = new AZItemEntity<>();
            azItemEntity.setValue(entity);
            // Takes the first character of the name's pinyin, upper-cased. A letter from A to Z
            // becomes the sort letter; anything else is grouped under "热".
            String letter = CommonUtils.toPinyin(entity.getName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                azItemEntity.setSortLetters(letter.toUpperCase());
            } else {
                azItemEntity.setSortLetters("热");
            }
            entities.add(azItemEntity);
        }

        for (AZItemEntity<CategorysBean> item : entities) {
            sortLetters.add(item.getSortLetters());
        }

        // Example: entries whose letters come in the order B, A, B, 热 give the side bar [B, A, 热].
        ArrayList<String> letters = new ArrayList<>();
        letters.addAll(sortLetters);
        sideBar.setData(letters);

        categoryAdapter = new CategoryAdapter(context, entities);
        categoryAdapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped category's id and name go to filter_model and seled_model, and the
                // adapter is refreshed so it redraws with the new selection.
                selectedIndex = position;
                FilterCache.getInstance().putValue("filter_model", entities.get(selectedIndex).getValue().getId());
                FilterCache.getInstance().putValue("seled_model", entities.get(selectedIndex).getValue().getName());
                categoryAdapter.notifyDataSetChanged();

                //恢复未选择的车型状态
                FilterCache.getInstance().putValue("filter_model_hot", "");

                //展开二级分类
                if (entities.get(selectedIndex).getValue().getChildren() != null && entities.get(selectedIndex).getValue().getChildren().size() != 0) {
                    // A new layout manager is set on every tap. childItems gets the all-types
                    // entry with an empty id first, then this category's children, so picking that
                    // entry stores an empty filter_model2.
                    childList.setLayoutManager(new LinearLayoutManager(App.context));
                    // The first tap creates the list; later taps clear and refill the same list
                    // instance.
                    if (childItems == null) {
                        childItems = new ArrayList<>();
                        CategorysBean.ChildBean emptyChild = new CategorysBean.ChildBean();
                        emptyChild.setId("");
                        emptyChild.setName("全部类型");
                        childItems.add(emptyChild);
                        childItems.addAll(entities.get(position).getValue().getChildren());
                    } else {
                        childItems.clear();
                        CategorysBean.ChildBean emptyChild = new CategorysBean.ChildBean();
                        emptyChild.setId("");
                        emptyChild.setName("全部类型");
                        childItems.add(emptyChild);

                        childItems.addAll(entities.get(position).getValue().getChildren());
                    }

                    if (childItems.size() > 0) {
                        if (drawerLayout != null) {
                            drawerLayout.openDrawer(drawerPanel);
                        }
                    } else {
                        closeDrawer();
                    }

                    // The adapter is built once with childItems and reused; later taps only notify
                    // it, which relies on childItems being the same list refilled above.
                    if (childAdapter == null) {
                        childAdapter = new ChildAdapter(App.context, childItems);
                        childAdapter.listener = new ItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                //更新当前已选择项显示
                                FilterCache.getInstance().putValue("filter_model2", childItems.get(position).getId());
                                FilterCache.getInstance().putValue("seled_model2", childItems.get(position).getName());
                                childAdapter.notifyDataSetChanged();

                                // The event carries the parent and child names and ids just
                                // written to FilterCache, tagged as not hot.
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("isHot", "非热门");
                                map.put("model", FilterCache.getInstance().getValue("seled_model"));
                                map.put("modelid", FilterCache.getInstance().getValue("filter_model"));
                                map.put("type", FilterCache.getInstance().getValue("seled_model2"));
                                map.put("typeid", FilterCache.getInstance().getValue("filter_model2"));
                                CommonUtils.reportEvent("buy_model", map);

                                if (listener != null) {
                                    listener.onSelected();
                                }

                                // cancel() ends in dismiss(), so any pending requests are disposed
                                // as well.
                                cancel();
                            }
                        };

                        childList.setAdapter(childAdapter);
                    } else {
                        childAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Without children the second level is cleared and the pick is final at once;
                    // in this case the event has no type fields.
                    FilterCache.getInstance().putValue("filter_model2", "");
                    FilterCache.getInstance().putValue("seled_model2", "");
                    if (listener != null) {
                        listener.onSelected();
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("isHot", "非热门");
                    map.put("model", FilterCache.getInstance().getValue("seled_model"));
                    map.put("modelid", FilterCache.getInstance().getValue("filter_model"));
                    CommonUtils.reportEvent("buy_model", map);

                    cancel();
                }
            }
        };

        categoryList.setAdapter(categoryAdapter);

        // A stored second-level id from an earlier pick reopens the drawer as soon as the list is
        // built.
        if (!TextUtils.isEmpty(FilterCache.getInstance().getValue("filter_model2"))) {
            if (drawerLayout != null) {
                drawerLayout.openDrawer(drawerPanel);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pending requests are disposed when the dialog is dismissed.
        if (disposables != null) disposables.dispose();
    }

    /**
     * Closes the drawer only if it is open, and only once: after the first close autoClosed stays
     * true and every later call returns at once.
     */
    public void closeDrawer() {
        if (autoClosed) {
            return;
        }

        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerPanel)) {
            autoClosed = true;
            drawerLayout.closeDrawer(drawerPanel);
        }
    }

    /**
     * Called after the choice has been written to FilterCache and before the dialog is cancelled.
     */
    public interface OnSelectListener {
        void onSelected();
    }
}
