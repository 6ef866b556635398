/*
 * Shows one character's equipment screen. onCreate reads the equipment list and attribute form
 * from the launching intent, places each item in its slot view with a quality-colour background,
 * starts its icon loading, and fills the health, power and attribute lists. Each slot carries its
 * EquipImage as the view tag, so a tap starts an EquipTask that fetches detail lines and their
 * images off the UI thread and shows them as HTML in a dialog. Tapping the character image runs
 * PetTask, which stores the pet map in MyApplication before opening HeroPetActivity. The favourite
 * button and the back key both work on hero.txt through HeroFileUtil.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlarex.qm.adapter.util.HeroAttrListAdapter;
import com.torlarex.qm.model.EquipDetail;
import com.torlarex.qm.model.EquipImage;
import com.torlarex.qm.model.HeroAttForm;
import com.torlarex.qm.service.HeroEquipService;
import com.torlarex.qm.service.HeroPetService;
import com.torlarex.qm.util.AsyncBitmapLoader;
import com.torlarex.qm.util.HeroFileUtil;
import com.torlarex.qm.util.ImageTools;
import com.torlarex.qm.util.WowColorUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 角色装备页：各装备栏位的图片和品质边框，生命、能量、装备等级和属性；点击装备查看详情，点击角色图片查看宠物
 */
public class HeroDetailActivity extends Activity {
	/**
	 * 装备栏位，EquipImage.id为下标
	 */
	private static final int[] SLOTS = { R.id.image5, R.id.image6,
			R.id.image7, R.id.image8, R.id.image9, R.id.image10, R.id.image11,
			R.id.image12, R.id.image13, R.id.image14, R.id.image15,
			R.id.image16, R.id.image17, R.id.image18, R.id.image19,
			R.id.image20, R.id.image21, R.id.image22, R.id.image23 };
	/**
	 * Server and name shown and saved here come from the application object, so the previous
	 * screen must set them before this one starts.
	 */
	private MyApplication myApplication;
	/**
	 * One loader per activity, so its in-memory cache lasts only as long as this screen.
	 */
	private AsyncBitmapLoader asyncImageLoader = new AsyncBitmapLoader();
	/**
	 * Holds only the most recently created progress dialog; each task's onPostExecute cancels
	 * whatever this refers to at that moment.
	 */
	private ProgressDialog mpDialog;
	/**
	 * Only the value "collection" changes what the back key does.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.herodetail);
		myApplication = (MyApplication) getApplication();
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		((TextView) findViewById(R.id.text4)).setText(myApplication
				.getServer() + "-" + myApplication.getName());
		// Unchecked cast of the serialized extra; a missing extra gives null and leaves every slot
		// empty.
		List<EquipImage> equips = (List<EquipImage>) intent
				.getSerializableExtra("list_equip");
		if (equips != null) {
			for (EquipImage equip : equips) {
				setEquip(equip);
			}
		}
		// Without this extra the health, power and attribute views keep their layout defaults.
		HeroAttForm ha = (HeroAttForm) intent.getSerializableExtra("ha");
		if (ha != null) {
			((TextView) findViewById(R.id.health)).setText(ha.health);
			((TextView) findViewById(R.id.power)).setText(ha.power);
			((TextView) findViewById(R.id.equiplevel)).setText(ha.el);
			if (ha.foundation != null) {
				((ListView) findViewById(R.id.hero_attr_mian))
						.setAdapter(new HeroAttrListAdapter(this,
								ha.foundation, true));
			}
			if (ha.other != null) {
				((ListView) findViewById(R.id.hero_attr_other))
						.setAdapter(new HeroAttrListAdapter(this, ha.other,
								false));
			}
		}
		findViewById(R.id.collection).setOnClickListener(collectionListener);
		findViewById(R.id.image_hero).setOnClickListener(petListener);
	}

	/**
	 * 把装备图片放到它的栏位，边框为品质颜色
	 */
	private void setEquip(EquipImage equip) {
		// equip.id indexes SLOTS directly, so it must be 0 to 18: id 0 maps to image5, id 18 to
		// image23, and any other value throws ArrayIndexOutOfBoundsException.
		ImageView slot = (ImageView) findViewById(SLOTS[equip.id]);
		// Color.parseColor throws IllegalArgumentException if the colour string it receives cannot
		// be parsed.
		slot.setBackgroundColor(Color.parseColor(WowColorUtil
				.getColorValue(equip.bdcolor)));
		// The tag is the only way equipListener learns which item was tapped.
		slot.setTag(equip);
		slot.setOnClickListener(equipListener);
		// With no image URL the slot keeps only its coloured background.
		if (equip.imageurl != null) {
			// On a memory or file cache hit the callback runs immediately on this thread;
			// otherwise it runs later on the main thread once the download finishes.
			asyncImageLoader.loadBitmap(slot, equip.imageurl,
					new AsyncBitmapLoader.ImageCallBack() {
						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							imageView.setImageBitmap(bitmap);
						}
					}, "equip");
		}
	}

	private View.OnClickListener equipListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A fresh task per tap, because an AsyncTask instance can be executed only once.
			new EquipTask((EquipImage) v.getTag()).execute();
		}
	};

	/**
	 * 收藏：server@@name只写入hero.txt一次
	 */
	private View.OnClickListener collectionListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each favourite is stored as one line of the form server@@name.
			String hero = myApplication.getServer() + "@@"
					+ myApplication.getName();
			List<String> list = HeroFileUtil.readFileByLines("hero.txt");
			// readFileByLines returns null before hero.txt exists, so the first favourite takes
			// the else branch and creates the file; duplicates are found by exact line match.
			if (list != null && list.contains(hero)) {
				Toast.makeText(HeroDetailActivity.this, "已收藏",
						Toast.LENGTH_SHORT).show();
			} else {
				HeroFileUtil.writeFile(hero, "hero.txt");
				Toast.makeText(HeroDetailActivity.this, "收藏成功",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private View.OnClickListener petListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new PetTask().execute();
		}
	};

	/**
	 * Cancelable, so the user can dismiss the dialog with back; nothing links the dialog to the
	 * task, so the task keeps running.
	 */
	private void showProgress() {
		mpDialog = new ProgressDialog(this);
		mpDialog.setMessage("加载中，请稍等...");
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(true);
		mpDialog.show();
	}

	/**
	 * 查询装备详情及其中的图片，在对话框中显示
	 */
	private class EquipTask extends AsyncTask<Void, Void, List<EquipDetail>> {
		private EquipImage equip;
		/**
		 * Filled on the background thread in doInBackground and read by imageGetter in
		 * onPostExecute; AsyncTask runs these in that order.
		 */
		private HashMap<String, Drawable> images = new HashMap<String, Drawable>();

		public EquipTask(EquipImage equip) {
			this.equip = equip;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected List<EquipDetail> doInBackground(Void... params) {
			// A null or empty result is treated as a load failure in onPostExecute.
			List<EquipDetail> list = new HeroEquipService().getEquipDetail_wow(
					equip.item, equip.param);
			if (list != null) {
				for (EquipDetail ed : list) {
					if (ed.imageurl != null) {
						// Images are downloaded one after another here, so they are already in the
						// map when Html.fromHtml asks imageGetter for each img tag.
						Bitmap bitmap = ImageTools.getBitmapFromUrl(ed.imageurl);
						if (bitmap != null) {
							// Keyed by the same URL string that toHtml writes into the img src,
							// which is the key getDrawable receives.
							images.put(ed.imageurl, new BitmapDrawable(
									getResources(), bitmap));
						}
					}
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<EquipDetail> result) {
			super.onPostExecute(result);
			// The dialog is closed before either outcome is shown.
			mpDialog.cancel();
			if (result == null || result.size() == 0) {
				Toast.makeText(HeroDetailActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			View view = getLayoutInflater().inflate(R.layout.equip_dialog, null);
			((TextView) view.findViewById(R.id.dialogtext)).setText(Html
					.fromHtml(toHtml(result), imageGetter, null));
			new AlertDialog.Builder(HeroDetailActivity.this).setView(view)
					.setPositiveButton("确定", null).show();
		}

		/**
		 * 图片：金、银、铜币用程序的图标，其余为下载的图片
		 */
		private Html.ImageGetter imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				// The three coin names replace whatever the map returned for that key.
				Drawable d = images.get(source);
				if ("gold".equals(source)) {
					d = getResources().getDrawable(R.drawable.gold);
				} else if ("silver".equals(source)) {
					d = getResources().getDrawable(R.drawable.silver);
				} else if ("copper".equals(source)) {
					d = getResources().getDrawable(R.drawable.copper);
				}
				// Bounds at the intrinsic size are needed for the drawable to take up space in the
				// text.
				if (d != null) {
					d.setBounds(0, 0, d.getIntrinsicWidth(),
							d.getIntrinsicHeight());
				}
				return d;
			}
		};
	}

	/**
	 * 每行一种品质颜色；出售价格行的"gold\">12"等显示为数量和金、银、铜币图标
	 */
	static String toHtml(List<EquipDetail> list) {
		StringBuilder html = new StringBuilder();
		for (EquipDetail ed : list) {
			// A null name becomes empty so startsWith and split below cannot throw.
			String name = ed.name == null ? "" : ed.name;
			html.append("<font color=\"")
					.append(WowColorUtil.getColorValue(ed.color)).append("\">");
			// A name like prefix;gold">12;silver">5 splits on ";" into the prefix and two coin
			// parts; each part splits on "> into a name and a count, giving prefix then 12<img
			// src="gold"/> 5<img src="silver"/>, which imageGetter turns into coin icons.
			if (name.startsWith("出售价格：") || name.startsWith("花费：")) {
				String[] parts = name.split(";");
				html.append(parts[0]);
				for (int i = 1; i < parts.length; i++) {
					String[] coin = parts[i].split("\">");
					// A segment without exactly one "> separator is dropped.
					if (coin.length == 2) {
						html.append(coin[1]).append("<img src=\"")
								.append(coin[0]).append("\"/> ");
					}
				}
			} else {
				if (ed.imageurl != null) {
					// The icon goes before the text, and its src is the URL used as the key in the
					// images map.
					html.append("<img src=\"").append(ed.imageurl).append("\"/>");
				}
				html.append(name.replace(";", " "));
			}
			// Every line closes its font tag and ends with a break, the last one included.
			html.append("</font><br/>");
		}
		return html.toString();
	}

	/**
	 * 查询角色的宠物，存入MyApplication后打开宠物页
	 */
	private class PetTask extends AsyncTask<Void, Void, HashMap<String, Object>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}

		@Override
		protected HashMap<String, Object> doInBackground(Void... params) {
			// Argument order is name first, then server.
			return HeroPetService.getHeroPetMap(myApplication.getName(),
					myApplication.getServer());
		}

		@Override
		protected void onPostExecute(HashMap<String, Object> result) {
			super.onPostExecute(result);
			mpDialog.cancel();
			if (result == null) {
				Toast.makeText(HeroDetailActivity.this, "加载失败",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The pet data travels through the application object, not the intent, so
			// HeroPetActivity must read it from there.
			myApplication.setHeropet(result);
			Intent intent = new Intent(HeroDetailActivity.this,
					HeroPetActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 从收藏进入时，返回收藏列表
			if (type != null && type.equals("collection")) {
				// Reuses this activity's own intent, so all its existing extras go to
				// HistoryActivity along with the list.
				Intent intent = getIntent();
				List<String> list = HeroFileUtil.readFileByLines("hero.txt");
				// The key is spelled "histroy_list"; the extra is added only when hero.txt has at
				// least one line.
				if (list != null && list.size() > 0)
					intent.putExtra("histroy_list", (Serializable) list);
				intent.setClass(HeroDetailActivity.this, HistoryActivity.class);
				startActivity(intent);
			}
			// Runs for every back press, whether or not HistoryActivity was started.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
