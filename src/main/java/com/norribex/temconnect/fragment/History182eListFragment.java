/*
 * Shows the same entries as a swipeable list and as a scrollable table with one time row per entry
 * and three value columns: temperature, RH and CO2. Both notify methods replace dt182eEntityList
 * with the given list sorted newest first, rebuild the table rows through generateDT182eData, and
 * refresh the list adapter, which was built over that same list object. The adapter and the panel
 * lists are created in onInitView, and the notify methods rely on them. A right-direction
 * swipe-menu click removes the entry at that position. showDialog, saveImage and galleryAddPic
 * show an image in a full-screen dialog, save it as a JPEG in public storage and request a media
 * scan of the file.
 */
package com.norribex.temconnect.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.norribex.temconnect.adapter.History182eListAdapter;
import com.norribex.temconnect.entity.DT182eEntity;
import com.norribex.temconnect.scrollablePanel.ScrollablePanelAdapter;
import com.norribex.temconnect.scrollablePanel.ValueInfo;
import com.norribex.temconnect.scrollablePanel.ValueTimeInfo;
import com.norribex.temconnect.scrollablePanel.ValueTitleInfo;
import com.norribex.temconnect.tools.SortListUtil;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class History182eListFragment extends BaseFragment {

    private SwipeRecyclerView recyclerView;
    private History182eListAdapter adapter;
    private Dialog dialog;
    private ImageView image;
    private String devcieType;
    /**
     * The list adapter receives this exact object at construction. It is therefore cleared and
     * refilled in place rather than reassigned, so the adapter keeps seeing the current entries.
     */
    private List<DT182eEntity> dt182eEntityList = new ArrayList<>();
    private ScrollablePanel scrollable_panel;
    private ScrollablePanelAdapter scrollablePanelAdapter;
    /**
     * The panel adapter holds these three list objects. generateDT182eData refills the time and
     * value lists in place; row i of valueInfosList belongs to row i of valueTimeInfoList.
     */
    private List<ValueTitleInfo> vauleTitleInfoList;
    private List<ValueTimeInfo> valueTimeInfoList;
    private List<List<ValueInfo>> valueInfosList;
    private TextView tv_out_tem, tv_out_rh;
    /**
     * Starts as "", which is not "C", so rows built before the argument is read carry the
     * Fahrenheit unit tag.
     */
    private String tempUnit = "";


    /**
     * The bundle becomes the fragment arguments, and onViewCreated reads "tempUnit" from them.
     */
    public static History182eListFragment newInstance(Bundle bundle){
        History182eListFragment history182eListFragment = new History182eListFragment() ;
        history182eListFragment.setArguments(bundle);
        return history182eListFragment ;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment182e_history_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A copy is passed because notify182eData clears dt182eEntityList before adding its
        // argument. Passing the field itself would add nothing back. tempUnit is read only after
        // this call, so rows built here use the value held before.
        notify182eData(new ArrayList<>(dt182eEntityList));
        Bundle args = getArguments();
        if(args != null){
            String tempUnit = args.getString("tempUnit");
            this.tempUnit = tempUnit ;
        }
    }

    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration mDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_inset));
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);



        // The header row holds column labels, and two of its TextViews are relabelled further
        // down.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment270_history_head, null);
        recyclerView.addHeaderView(headerView);
        // The adapter shares dt182eEntityList, so removals and refills of that list need only a
        // notifyDataSetChanged call.
        adapter = new History182eListAdapter(getActivity(), dt182eEntityList);
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new History182eListAdapter.ItemClickListener() {
            @Override
            public void showImage(String icon) {
            }
        });


        dialog = new Dialog(getActivity(), R.style.FullActivity);

        // The activity window's attributes are set to match-parent size and applied to the
        // dialog's window, so the dialog fills the screen.
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        valueTimeInfoList = new ArrayList<ValueTimeInfo>();
        vauleTitleInfoList = new ArrayList<ValueTitleInfo>();
        valueInfosList = new ArrayList<List<ValueInfo>>();
        scrollable_panel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new ScrollablePanelAdapter();
        tv_out_tem = headerView.findViewById(R.id.tv_out_tem);
        tv_out_rh = headerView.findViewById(R.id.tv_out_rh);
        tv_out_tem.setText(R.string.out_tem);
        tv_out_rh.setText(R.string.out_rh);

        // The titles run temperature, RH, CO2, the same order in which generateDT182eData adds
        // each row's values.
        vauleTitleInfoList.clear();
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.history_temp)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.history_rh)));
        vauleTitleInfoList.add(new ValueTitleInfo(getString(R.string.co2)));


        scrollablePanelAdapter.setValueInfosList(valueInfosList);
        scrollablePanelAdapter.setValueTimeInfoList(valueTimeInfoList);
        scrollablePanelAdapter.setVauleTitleInfoList(vauleTitleInfoList);
        scrollable_panel.setPanelAdapter(scrollablePanelAdapter);
    }


    /**
     * Each item built here is as wide as the margin_50 dimension and as tall as the row.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.margin_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem delMenu = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            SwipeMenuItem addMenu = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_green)
                    .setText("添加")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
        }
    };


    /**
     * For a right-direction menu, this closes the menu, removes the entry at adapterPosition from
     * the shared list and refreshes the list adapter. The table rows are not rebuilt here.
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Data182eListActivity activity = (Data182eListActivity) getActivity();
                List<Long> ids = new ArrayList<>();
                ids.add(dt182eEntityList.get(adapterPosition).getDataId());
                dt182eEntityList.remove(adapterPosition);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Sets the dialog layout again on every call. Glide loads the image twice: once into the view
     * for display and once as a Bitmap when the save icon is tapped. Tapping the image closes the
     * dialog.
     */
    private void showDialog(String imageStr) {
        dialog.setContentView(R.layout.icon_save);
        image = dialog.findViewById(R.id.icon_show);
        ImageView icon_save = dialog.findViewById(R.id.icon_save);
        final String url = imageStr;
        icon_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(History182eListFragment.this.getActivity())
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                saveImage(resource);
                            }
                        });

            }
        });
        Glide.with(getActivity()).load(imageStr).into(image);

        dialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The file name is "JPEG_" plus the current millisecond count, so a count of 123 gives
     * JPEG_123.jpg. The folder is named after app_name under public external storage.
     */
    private void saveImage(Bitmap bitmap) {
        new Random();
        String APP_IMG_DIR = getString(R.string.app_name);

        StringBuilder mBuilder;

        mBuilder = new StringBuilder("JPEG_");
        final String timestamp = String.valueOf(new Date().getTime());
        final String imageFileName = mBuilder.append(timestamp)
                .append(".jpg")
                .toString();

        boolean success = false;

            // Save to public external storage
            File picDir = new File("" + Environment.getExternalStoragePublicDirectory(APP_IMG_DIR));

            success = true;
            if (!picDir.exists()) {
                // Created only when missing. If mkdirs returns false, success stays false, and
                // neither writing nor the toast happens.
                success = picDir.mkdirs();
            }
            if (success) {
                File imageFile = new File(picDir, imageFileName);
                String savedImagePath = imageFile.getAbsolutePath();

                try {
                    OutputStream fOut;
                    fOut = new FileOutputStream(imageFile);
                    // JPEG at quality 100, written through fOut, which is closed immediately after
                    // compress returns.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Do this so getting the file from Gallery/proper file browser works
                // Adds file entry to Android database
                galleryAddPic(savedImagePath);
                Toast.makeText(getActivity(), R.string.save_succ, Toast.LENGTH_LONG).show();
            }

    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI, so the media store indexes
     * the new image.
     */
    private void galleryAddPic(String imagePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imagePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }


    /**
     * Returns a wrap-content ImageView at once. Glide fills in the image later, once loading
     * finishes.
     */
    private ImageView getImageView(String imageStr) {
        ImageView imageView = new ImageView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        Glide.with(getActivity()).load(imageStr).into(imageView);
        return imageView;
    }

    public void setDeviceType(String devcieType) {
        this.devcieType = devcieType;
    }

    public void notify182eData(List<DT182eEntity> entities) {
        dt182eEntityList.clear();
        // Sorts the caller's list by "time" descending, so the newest entry becomes row 0 in both
        // the list and the table.
        SortListUtil.sort(entities, "time", "desc");
        dt182eEntityList.addAll(entities);
        // On an empty list the held entries are cleared, but neither generateDT182eData nor the
        // adapter refresh runs.
        if (dt182eEntityList != null && dt182eEntityList.size() > 0) {
            log.e("------" + dt182eEntityList.size());
            generateDT182eData(dt182eEntityList);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * For each entry this adds one time row and one value row. For example, tmpIn 21.5, humidity
     * 40 and CO2 800 with tempUnit "C" give ("21.5", Unit_C), ("40", Unit_RH) and ("800",
     * Unit_PPM). The temperature text is always the stored value; only its unit tag depends on
     * tempUnit.
     */
    private void generateDT182eData(List<DT182eEntity> data) {
        valueTimeInfoList.clear();
        valueInfosList.clear();
        for (int i = 0; i < data.size(); i++) {
            DT182eEntity bbqDataEntity = data.get(i);
            ValueTimeInfo valueTimeInfo = new ValueTimeInfo();
            valueTimeInfo.setTimeName(bbqDataEntity.getTime());
            valueTimeInfo.setTimeId(bbqDataEntity.getDataId());
            valueTimeInfoList.add(valueTimeInfo);

            List<ValueInfo> valueInfos = new ArrayList<>();
            ValueInfo.ValueUnit unit = null;
            if ("C".equals(tempUnit)) {
                unit = ValueInfo.ValueUnit.Unit_C;
            } else {
                unit = ValueInfo.ValueUnit.Unit_F;
            }

            valueInfos.add(new ValueInfo(bbqDataEntity.getDataId(), bbqDataEntity.getTmpIn() + "", unit));
            valueInfos.add(new ValueInfo(bbqDataEntity.getDataId(), bbqDataEntity.getHumidityIn() + "", ValueInfo.ValueUnit.Unit_RH));
            valueInfos.add(new ValueInfo(bbqDataEntity.getDataId(), bbqDataEntity.getCo2In() + "", ValueInfo.ValueUnit.Unit_PPM));

            valueInfosList.add(valueInfos);
        }
        // Redraws the panel from the refilled lists that the panel adapter already holds.
        scrollable_panel.notifyDataSetChanged();
    }


    /**
     * Replaces the held entries and the panel rows with allList alone, sorted newest first.
     */
    public void notify182eAddData(List<DT182eEntity> allList, List<DT182eEntity> addList) {
        dt182eEntityList.clear();
        SortListUtil.sort(allList, "time", "desc");
        dt182eEntityList.addAll(allList);
        // Unlike notify182eData, this runs even when allList is empty. In that case the table rows
        // are cleared and the adapter is refreshed.
        generateDT182eData(allList);
        adapter.notifyDataSetChanged();
    }
}
