/*
 * A multi-select photo picker. One MediaStore query, sorted newest first, fills a folder-to-paths
 * map and an ordered folder list. mBody then swaps between a folder list and a thumbnail grid for
 * one folder, and mBooInFolder records which one is shown. Selected paths live in mListSelected,
 * which belongs to the whole activity. Selections therefore carry over when switching folders, and
 * the oldest pick is dropped once MaxCount is reached. Confirming returns the picks as a JSON
 * string under JsonArrayPhotoInfos.
 */
package com.belnelia.teacher.activity.SelectPhoto;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageViewPath;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择手机相册里的照片：先列出相册，再在相册里勾选（最多 MaxCount 张），
 * 确定后返回 JsonArrayPhotoInfos：[{"path_absolute":"..."}]
 */
public class SelectPhotoActivity extends MyBaseActivity {

	/**
	 * Caps the selection size; it comes from the "MaxCount" extra and defaults to 1.
	 */
	private int mIntMaxCount = 1;
	private ViewGroup mBody = null;
	private TextView mTvTitle = null;
	private Button mBtnRight = null;

	/** 相册名 -> 照片路径（按修改时间倒序） */
	private LinkedHashMap<String, ArrayList<String>> mMapFolders = new LinkedHashMap<String, ArrayList<String>>();
	/**
	 * Folder names in order of first appearance. Because the query sorts newest first, the folder
	 * holding the most recently modified photo comes first.
	 */
	private ArrayList<String> mListFolders = new ArrayList<String>();
	/**
	 * Paths in the order they were picked. Index 0 is the oldest pick, which the cap removes
	 * first.
	 */
	private ArrayList<String> mListSelected = new ArrayList<String>();
	/** 是否正在显示某个相册的照片 */
	private boolean mBooInFolder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectphoto);
		mIntMaxCount = getIntent().getIntExtra("MaxCount", 1);
		mBody = (ViewGroup) findViewById(R.id.activity_selectphoto_body);
		mTvTitle = (TextView) findViewById(R.id.activity_selectphoto_title);
		mBtnRight = (Button) findViewById(R.id.activity_selectphoto_btnright);
		findViewById(R.id.activity_selectphoto_btnback).setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
		myLoadPhotos();
		myShowFolders();
		myShowCount();
	}

	/**
	 * 从 MediaStore 读出所有图片，按相册分组
	 */
	private void myLoadPhotos() {
		// Column 0 is the file path and column 1 is the album name, which is how the loop below
		// reads them.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// A null cursor leaves both collections empty, and the folder screen then shows its
		// no-data view.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String folder = cursor.getString(1);
			if (!mMapFolders.containsKey(folder)) {
				// A folder list is created only as its first photo is added, so every list in the
				// map has at least one entry.
				mMapFolders.put(folder, new ArrayList<String>());
				mListFolders.add(folder);
			}
			mMapFolders.get(folder).add(cursor.getString(0));
		}
		cursor.close();
	}

	private void myShowFolders() {
		mBooInFolder = false;
		mTvTitle.setText("相册");
		mBody.removeAllViews();
		// With a non-null root, inflate attaches the layout to mBody and returns mBody, so the
		// lookups below search the new content.
		View view = View.inflate(mContext, R.layout.fragment_photofolder, mBody);
		view.findViewById(R.id.fragment_photofolder_tv_not_data).setVisibility(
				mListFolders.isEmpty() ? View.VISIBLE : View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.fragment_photofolder_listView);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return mListFolders.size();
			}

			@Override
			public Object getItem(int position) {
				return mListFolders.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.item_photofolder, null);
				}
				ArrayList<String> photos = mMapFolders.get(mListFolders.get(position));
				// Entry 0 is the folder's newest photo, because of the sort order, and it serves
				// as the cover.
				MyImageViewPath.setImageLoaderPath((ImageView) convertView.findViewById(R.id.item_photofolder_imageView),
						photos.get(0), R.drawable.pics_loading);
				((TextView) convertView.findViewById(R.id.item_photofolder_info)).setText(mListFolders.get(position));
				((TextView) convertView.findViewById(R.id.item_photofolder_num)).setText(photos.size() + "张");
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myShowPhotos(mListFolders.get(position));
			}
		});
	}

	private void myShowPhotos(String folder) {
		mBooInFolder = true;
		mTvTitle.setText(folder);
		mBody.removeAllViews();
		// The grid uses the same list object that is stored in the map; it is not a copy.
		final ArrayList<String> photos = mMapFolders.get(folder);
		View view = View.inflate(mContext, R.layout.fragment_photoselect, mBody);
		GridView gridView = (GridView) view.findViewById(R.id.fragment_photoselect_gridview);
		final BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public Object getItem(int position) {
				return photos.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.item_selectphoto, null);
				}
				MyImageViewPath.setImageLoaderPath((ImageView) convertView.findViewById(R.id.item_selectphoto_imageView),
						photos.get(position), R.drawable.pics_loading);
				// The check mark is found by path, so picks made in another folder still show when
				// that folder is reopened.
				convertView.findViewById(R.id.item_selectphoto_selectImage).setVisibility(
						mListSelected.contains(photos.get(position)) ? View.VISIBLE : View.GONE);
				return convertView;
			}
		};
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = photos.get(position);
				// remove returns true when the path was already picked, and that tap only
				// unselects it.
				if (!mListSelected.remove(path)) {
					// 超过最多张数时去掉最早选的
					if (mListSelected.size() >= mIntMaxCount) {
						// Example with MaxCount 3 and picks [A,B,C]: tapping D drops A and leaves
						// [B,C,D]. With MaxCount 1, each tap replaces the single pick.
						mListSelected.remove(0);
					}
					mListSelected.add(path);
				}
				// The whole grid is redrawn because dropping the oldest pick can clear a check
				// mark on another cell.
				adapter.notifyDataSetChanged();
				myShowCount();
			}
		});
	}

	private void myShowCount() {
		mBtnRight.setText("确定(" + mListSelected.size() + "/" + mIntMaxCount + ")");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.activity_selectphoto_btnright) {
			if (mListSelected.isEmpty()) {
				MyToast.showToast("请选择照片");
				return;
			}
			// Each entry has the form {"path_absolute": path}, in selection order.
			JSONArray jsonArray = new JSONArray();
			try {
				for (String path : mListSelected) {
					jsonArray.put(new JSONObject().put("path_absolute", path));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.putExtra("JsonArrayPhotoInfos", jsonArray.toString());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// The top back button goes through onBackPressed, so inside a folder it also returns
			// to the folder list.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// 在相册里时先回到相册列表
		if (mBooInFolder) {
			myShowFolders();
		} else {
			finish();
		}
	}
}
