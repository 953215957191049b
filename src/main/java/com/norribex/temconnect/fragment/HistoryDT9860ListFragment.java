/*
 * Shows DT9860 measurement records in two views: a swipeable RecyclerView with a header row, and a
 * scrollable panel with one row per record and ten measurement columns. Callers push data through
 * notifyDT9860Data or notifyDT9860AddData. Each one sorts the incoming list by time, newest first,
 * and copies it into dt9860EntityList. It then rebuilds the panel's row lists in
 * generateDT9860Data and refreshes the list adapter. The panel adapter keeps the three lists
 * created in onInitView, so they are cleared and refilled in place rather than replaced. adapter
 * and scrollable_panel are assigned only in onInitView, so the notify methods need it to have run
 * first.
 */
package com.norribex.temconnect.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norribex.temconnect.Base.BaseFragment;
import com.norribex.temconnect.R;
import com.norribex.temconnect.activity.Data182eListActivity;
import com.norribex.temconnect.adapter.HistoryDT9860ListAdapter;
import com.norribex.temconnect.entity.DT9860Entity;
import com.norribex.temconnect.scrollablePanel.DT9860PanelAdapter;
import com.norribex.temconnect.scrollablePanel.ValueInfo;
import com.norribex.temconnect.scrollablePanel.ValueTimeInfo;
import com.norribex.temconnect.scrollablePanel.ValueTitleInfo;
import com.norribex.temconnect.tools.SortListUtil;
import com.norribex.temconnect.tools.TemUtils;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.tjy.Tools.log;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class HistoryDT9860ListFragment extends BaseFragment {

    private SwipeRecyclerView recyclerView;
    /**
     * Backing list handed to HistoryDT9860ListAdapter. It is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<DT9860Entity> dt9860EntityList = new ArrayList<>();
    private TextView tv_out_tem, tv_out_rh;
    /**
     * Filled from the "tempUnit" argument in onViewCreated. "C" selects Celsius; any other value,
     * including empty or null, falls through to Fahrenheit.
     */
    private String tempUnit = "";
    /**
     * Exclusive {low, high} bounds per channel: a reading at or beyond either bound is shown as
     * "----". For example, -55 on the infrared channels or 51 on the air channels is blanked.
     */
    private float IR_MAX_MIN_RANGE[] = {-55, 1020};
    private float TK_RANGE[] = {-55, 1380};
    private float DB_RANGE[] = {-1, 51};
    private float RH_RANGE[] = {0, 100};

    /**
     * Arguments are read in onViewCreated, where "tempUnit" is the only key used.
     */
    public static HistoryDT9860ListFragment newInstance(Bundle bundle) {
        HistoryDT9860ListFragment fragment = new HistoryDT9860ListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment9860_history_list;
    }

    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        recyclerView.addItemDecoration(decoration);// 添加分割线。
        // 设置菜单创建器。
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单Item点击监听。
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        // Inflated without a parent; its two text views are looked up from headview further down.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment270_history_head, null);
        recyclerView.addHeaderView(headview);

        // Gets dt9860EntityList itself, so later clear/addAll followed by notifyDataSetChanged is
        // enough to update the list.
        adapter = new HistoryDT9860ListAdapter(getActivity(), dt9860EntityList);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new HistoryDT9860ListAdapter.ItemClickListener() {
            @Override
            public void showImage(String url) {

            }
        });
        // Full-screen dialog: the activity window's attributes are taken with width and height set
        // to MATCH_PARENT, then applied to the dialog's window.
        dialog = new Dialog(getActivity(), R.style.FullActivity);
        // width, height 为Dialog的全屏宽高
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);


        // These lists must exist before the setters below, because the panel adapter keeps them
        // and generateDT9860Data later refills them.
        valueTimeInfoList = new ArrayList<>();
        vauleTitleInfoList = new ArrayList<>();
        valueInfosList = new ArrayList<>();
        scrollable_panel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new DT9860PanelAdapter();

        tv_out_tem = headview.findViewById(R.id.tv_out_tem);
        tv_out_rh = headview.findViewById(R.id.tv_out_rh);

        tv_out_tem.setText(R.string.out_tem);
        tv_out_rh.setText(R.string.out_rh);
        // The title order fixes the column order. generateDT9860Data adds the ten values per row
        // in exactly this order, so the two must change together.
        vauleTitleInfoList.clear();
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpInfraredLast)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpProbe)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpAir)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.humidityAir)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpAirDewpoint)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpAirWetbulb)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpInfraredMax)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpInfraredMin)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpInfraredAvg)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.tmpInfraredDif)));

        scrollablePanelAdapter.setValueInfosList(valueInfosList);
        scrollablePanelAdapter.setValueTimeInfoList(valueTimeInfoList);
        scrollablePanelAdapter.setVauleTitleInfoList(vauleTitleInfoList);
        scrollable_panel.setPanelAdapter(scrollablePanelAdapter);
    }

    private HistoryDT9860ListAdapter adapter;
    private Dialog dialog;

    /**
     * Reinflates the dialog content on every call, so image and the save button always belong to
     * the current layout.
     */
    private void showDialog(String url) {
        dialog.setContentView(R.layout.icon_save);
        image = dialog.findViewById(R.id.icon_show);
        ImageView icon_save = dialog.findViewById(R.id.icon_save);
        icon_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存照片
                // 存储图像（异步）
                Glide.with(getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide decodes the bitmap asynchronously and delivers it here, off the
                        // click, and only then is it written to disk.
                        saveImage(resource);
                    }
                });
            }
        });
        // Loads the same url again for display, independently of the save request.
        Glide.with(getActivity()).load(url).into(image);
        dialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder named after the app in public
     * external storage. The file name is "JPEG_" plus the current epoch milliseconds and ".jpg".
     */
    private void saveImage(Bitmap bitmap) {
        Random generator = new Random();
        String fileName = "JPEG_" + new Date().getTime() + ".jpg";
        File myImageFile = new File("" + Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)));// 标识出我们的图片
        boolean isSuccess = true;
        // If the folder is missing and mkdirs fails, isSuccess is false and the method ends with
        // no file and no toast.
        if (!myImageFile.exists()) {
            isSuccess = myImageFile.mkdirs();// 创建标识中显示的路径
        }
        if (isSuccess) {
            myImageFile = new File(myImageFile, fileName);// 在这个路径下创建图片
            String filepath = myImageFile.getAbsolutePath();
            try {
                FileOutputStream inb = new FileOutputStream(myImageFile);// 一会需要一个文件输出
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, inb);
                inb.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            galleryAddPic(filepath);
            Toast.makeText(getActivity(), R.string.save_succ, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Broadcasts a media-scanner request for the file Uri so the saved image shows up in gallery
     * apps.
     */
    private void galleryAddPic(String imgPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imgPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns a wrap-content ImageView whose picture arrives asynchronously from Glide after it is
     * returned.
     */
    private ImageView getImageView(String url) {
        ImageView mImageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mImageView.setLayoutParams(params);
        Glide.with(getActivity()).load(url).into(mImageView);
        return mImageView;
    }

    private String devcieType;

    public void setDeviceType(String devcieType) {
        this.devcieType = devcieType;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes a copy because notifyDT9860Data clears dt9860EntityList before adding from its
        // argument; passing the same list would empty it. tempUnit is assigned only after this
        // call, so rows built here use the value held before.
        notifyDT9860Data(new ArrayList<>(dt9860EntityList));
        Bundle args = getArguments();
        if (args != null) {
            tempUnit = args.getString("tempUnit");
        }
    }

    /**
     * Rebuilds the panel rows from dataList: one ValueTimeInfo for the row header and one list of
     * ten ValueInfo per entity, both keyed by the entity's data id.
     */
    private void generateDT9860Data(List<DT9860Entity> dataList) {
        valueTimeInfoList.clear();
        valueInfosList.clear();
        for (DT9860Entity entity : dataList) {
            ValueTimeInfo valueTimeInfo = new ValueTimeInfo();
            valueTimeInfo.setTimeName(entity.getTime());
            valueTimeInfo.setTimeId(entity.getDataId());

            valueTimeInfoList.add(valueTimeInfo);
            List<ValueInfo> infos = new ArrayList<>();
            ValueInfo.ValueUnit valueUnit;
            // The unit is the same for every entity, because it depends only on tempUnit.
            if ("C".equals(tempUnit)) {
                valueUnit = ValueInfo.ValueUnit.Unit_C;
            } else {
                valueUnit = ValueInfo.ValueUnit.Unit_F;
            }

            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpInfraredLast(), IR_MAX_MIN_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpProbe(), TK_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpAir(), DB_RANGE, tempUnit), valueUnit));
            // Humidity is not range-checked; it is printed as-is with the RH unit.
            infos.add(new ValueInfo(entity.getDataId(), entity.getHumidityAir() + "", ValueInfo.ValueUnit.Unit_RH));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpAirDewpoint(), DB_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpAirWetbulb(), DB_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpInfraredMax(), IR_MAX_MIN_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpInfraredMin(), IR_MAX_MIN_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpInfraredAvg(), IR_MAX_MIN_RANGE, tempUnit), valueUnit));
            infos.add(new ValueInfo(entity.getDataId(), getValueByUnit(entity.getTmpInfraredDif(), IR_MAX_MIN_RANGE, tempUnit), valueUnit));

            valueInfosList.add(infos);
        }
        // Only the panel is refreshed here; callers refresh the list adapter themselves.
        scrollable_panel.notifyDataSetChanged();

    }


    /**
     * 根绝温度范围显示温度---以及单位选择
     *
     */
    private String getValueByUnit(float temp, float[] tempRange, String tempunit) {
        // Example: 25 with DB_RANGE {-1, 51} is inside the range, so "C" yields "25.0" and any
        // other unit yields TemUtils.cToF(25) as text. A value of 51 or -1 yields "----".
        if (temp <= tempRange[0] || temp >= tempRange[1]) {
            return "----";
        } else {
            if ("C".equals(tempunit)) {
                return String.valueOf(temp);
            }
            return String.valueOf(TemUtils.cToF(temp));
        }

    }


    /**
     * Replaces the shown records with oldDatas, sorted newest first. Unlike notifyDT9860Data, it
     * rebuilds and refreshes even when the list is empty.
     */
    public void notifyDT9860AddData(List<DT9860Entity> oldDatas, List<DT9860Entity> newDatas) {
        dt9860EntityList.clear();
        // The caller's list is handed to the sort and then copied, so the caller's list is
        // reordered as well.
        SortListUtil.sort(oldDatas, "time", "desc");
        dt9860EntityList.addAll(oldDatas);
        generateDT9860Data(oldDatas);
        adapter.notifyDataSetChanged();
    }

    public void notifyDT9860Data(List<DT9860Entity> dataList) {
        dt9860EntityList.clear();
        SortListUtil.sort(dataList, "time", "desc");
        dt9860EntityList.addAll(dataList);
        // For an empty list, dt9860EntityList is cleared but neither the panel nor the adapter is
        // refreshed, so the rows drawn earlier stay on screen.
        if (dt9860EntityList != null && dt9860EntityList.size() > 0) {
            log.e("------" + dt9860EntityList.size());
            generateDT9860Data(dt9860EntityList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Menu item width comes from the margin_50 dimension; the height follows the item row.
            int width = getResources().getDimensionPixelSize(R.dimen.margin_50);

            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The items are built but not attached to either menu.
            new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_green)
                    .setText("添加")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // 菜单在Item中的Position：
            int menuPosition = menuBridge.getPosition();

            // Right-menu clicks drop the record at position from the list and refresh the adapter.
            // The panel rows are not rebuilt, so the panel still shows that record.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Data182eListActivity activity = (Data182eListActivity) getActivity();
                List<Long> selectIds = new ArrayList<>();
                selectIds.add(dt9860EntityList.get(position).getDataId());
                dt9860EntityList.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    };
    private ImageView image;
    private ScrollablePanel scrollable_panel;
    /**
     * One inner list per record, holding ten values in the same order as vauleTitleInfoList.
     */
    private List<List<ValueInfo>> valueInfosList;
    private List<ValueTimeInfo> valueTimeInfoList;
    private List<ValueTitleInfo> vauleTitleInfoList;
    private DT9860PanelAdapter scrollablePanelAdapter;
}
