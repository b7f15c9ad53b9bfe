/*
 * Builds one page of a face picker: it inflates the item_face_viewpager layout once, looks up its
 * ImageViews on demand, and fills each with a face image and a bracketed text tag. Every getter
 * goes through getContentView, so whichever is called first triggers the single inflation and
 * later calls reuse the same view tree. The five setPageNFaceTag methods all write to the same 20
 * views (face11 to face17, face21 to face27, face31 to face36). Calling one of them therefore
 * replaces whatever an earlier call set, rather than building a separate page.
 */
package cn.ralrator.alph.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.ralrator.alph.R;

public class FaceViewHolder {
	
	/**
	 * Used only to get the LayoutInflater in getContentView; the holder keeps this reference for
	 * as long as it lives.
	 */
	private Context context;
	/**
	 * Cached root of the inflated layout; null until getContentView first runs, then shared by
	 * every face getter.
	 */
	private View contentView;
	/**
	 * Each faceNN field caches the ImageView with the matching R.id and stays null until its
	 * getter runs; the page methods fill them in groups 1x, 2x and 3x, split by blank lines in
	 * their bodies.
	 */
	private ImageView face11;
	private ImageView face12;
	private ImageView face13;
	private ImageView face14;
	private ImageView face15;
	private ImageView face16;
	private ImageView face17;
	private ImageView face21;
	private ImageView face22;
	private ImageView face23;
	private ImageView face24;
	private ImageView face25;
	private ImageView face26;
	private ImageView face27;
	private ImageView face31;
	private ImageView face32;
	private ImageView face33;
	private ImageView face34;
	private ImageView face35;
	private ImageView face36;
	private ImageView face37;
	
	/**
	 * Stores the context only; no layout is inflated until a getter is called.
	 */
	public FaceViewHolder(Context context) {
		this.context = context;
	}
	
	/**
	 * Inflates on the first call and returns the cached view afterwards, so every caller shares
	 * one view tree and repeated calls never inflate a second copy.
	 */
	public View getContentView() {
		if (contentView == null) {
			// A null root means the layout is inflated without being attached to a parent, so the
			// caller must add the returned view to a container itself.
			contentView = LayoutInflater.from(context).inflate(R.layout.item_face_viewpager, null);
		}
		return contentView;
	}
	
	/**
	 * Looks the view up through getContentView, which inflates the layout if needed, then caches
	 * it; every other faceNN getter below follows this same pattern with its own id. If the layout
	 * lacks the id, findViewById returns null and the lookup repeats on each call.
	 */
	public ImageView getFace11() {
		if (face11 == null) {
			face11 = getContentView().findViewById(R.id.face11);
		}
		return face11;
	}

	public ImageView getFace12() {
		if (face12 == null) {
			face12 = getContentView().findViewById(R.id.face12);
		}
		return face12;
	}

	public ImageView getFace13() {
		if (face13 == null) {
			face13 = getContentView().findViewById(R.id.face13);
		}
		return face13;
	}

	public ImageView getFace14() {
		if (face14 == null) {
			face14 = getContentView().findViewById(R.id.face14);
		}
		return face14;
	}

	public ImageView getFace15() {
		if (face15 == null) {
			face15 = getContentView().findViewById(R.id.face15);
		}
		return face15;
	}

	public ImageView getFace16() {
		if (face16 == null) {
			face16 = getContentView().findViewById(R.id.face16);
		}
		return face16;
	}

	public ImageView getFace17() {
		if (face17 == null) {
			face17 = getContentView().findViewById(R.id.face17);
		}
		return face17;
	}

	public ImageView getFace21() {
		if (face21 == null) {
			face21 = getContentView().findViewById(R.id.face21);
		}
		return face21;
	}

	public ImageView getFace22() {
		if (face22 == null) {
			face22 = getContentView().findViewById(R.id.face22);
		}
		return face22;
	}

	public ImageView getFace23() {
		if (face23 == null) {
			face23 = getContentView().findViewById(R.id.face23);
		}
		return face23;
	}

	public ImageView getFace24() {
		if (face24 == null) {
			face24 = getContentView().findViewById(R.id.face24);
		}
		return face24;
	}

	public ImageView getFace25() {
		if (face25 == null) {
			face25 = getContentView().findViewById(R.id.face25);
		}
		return face25;
	}

	public ImageView getFace26() {
		if (face26 == null) {
			face26 = getContentView().findViewById(R.id.face26);
		}
		return face26;
	}

	public ImageView getFace27() {
		if (face27 == null) {
			face27 = getContentView().findViewById(R.id.face27);
		}
		return face27;
	}

	public ImageView getFace31() {
		if (face31 == null) {
			face31 = getContentView().findViewById(R.id.face31);
		}
		return face31;
	}

	public ImageView getFace32() {
		if (face32 == null) {
			face32 = getContentView().findViewById(R.id.face32);
		}
		return face32;
	}

	public ImageView getFace33() {
		if (face33 == null) {
			face33 = getContentView().findViewById(R.id.face33);
		}
		return face33;
	}

	public ImageView getFace34() {
		if (face34 == null) {
			face34 = getContentView().findViewById(R.id.face34);
		}
		return face34;
	}

	public ImageView getFace35() {
		if (face35 == null) {
			face35 = getContentView().findViewById(R.id.face35);
		}
		return face35;
	}

	public ImageView getFace36() {
		if (face36 == null) {
			face36 = getContentView().findViewById(R.id.face36);
		}
		return face36;
	}

	public ImageView getFace37() {
		if (face37 == null) {
			face37 = getContentView().findViewById(R.id.face37);
		}
		return face37;
	}

	/**
	 * Fills the 20 cells of the first page, giving each view a drawable and a String tag with the
	 * face's bracketed name; for example, face11 gets R.mipmap.weixiao. Image and tag are set
	 * together on each view so the picture shown and the tag stored on that view stay paired.
	 */
	public void setPage1FaceTag(){
		getFace11().setImageResource(R.mipmap.weixiao);
		// setTag stores an Object, but every page method passes a String literal, so the tag can
		// be cast back to String when read.
		getFace11().setTag("[微笑]");
		getFace12().setImageResource(R.mipmap.piezui);
		getFace12().setTag("[撇嘴]");
		getFace13().setImageResource(R.mipmap.se);
		getFace13().setTag("[色]");
		getFace14().setImageResource(R.mipmap.fadai);
		getFace14().setTag("[发呆]");
		getFace15().setImageResource(R.mipmap.deyi);
		getFace15().setTag("[得意]");
		getFace16().setImageResource(R.mipmap.liulei);
		getFace16().setTag("[流泪]");
		getFace17().setImageResource(R.mipmap.haixiu);
		getFace17().setTag("[害羞]");
		
		// Second group, face21 to face27, seven cells like the first group.
		getFace21().setImageResource(R.mipmap.bizui);
		getFace21().setTag("[闭嘴]");
		getFace22().setImageResource(R.mipmap.shui);
		getFace22().setTag("[睡]");
		getFace23().setImageResource(R.mipmap.daku);
		getFace23().setTag("[大哭]");
		getFace24().setImageResource(R.mipmap.ganga);
		getFace24().setTag("[尴尬]");
		getFace25().setImageResource(R.mipmap.fanu);
		getFace25().setTag("[发怒]");
		getFace26().setImageResource(R.mipmap.tiaopi);
		getFace26().setTag("[调皮]");
		getFace27().setImageResource(R.mipmap.ciya);
		getFace27().setTag("[呲牙]");
		
		// The third group stops at face36: six cells here, giving 7 + 7 + 6 = 20 faces on this
		// page.
		getFace31().setImageResource(R.mipmap.jingya);
		getFace31().setTag("[惊讶]");
		getFace32().setImageResource(R.mipmap.nanguo);
		getFace32().setTag("[难过]");
		getFace33().setImageResource(R.mipmap.ku);
		getFace33().setTag("[酷]");
		getFace34().setImageResource(R.mipmap.lenghan);
		getFace34().setTag("[冷汗]");
		getFace35().setImageResource(R.mipmap.zhuakuang);
		getFace35().setTag("[抓狂]");
		getFace36().setImageResource(R.mipmap.tu);
		getFace36().setTag("[吐]");
		
	}
	
	/**
	 * Uses the same 20 views as setPage1FaceTag with a different set of faces. Because the holder
	 * keeps one view tree, calling this on a holder already set to page 1 overwrites all 20 images
	 * and tags.
	 */
	public void setPage2FaceTag(){
		getFace11().setImageResource(R.mipmap.touxiao);
		getFace11().setTag("[偷笑]");
		getFace12().setImageResource(R.mipmap.keai);
		getFace12().setTag("[可爱]");
		getFace13().setImageResource(R.mipmap.baiyan);
		getFace13().setTag("[白眼]");
		getFace14().setImageResource(R.mipmap.aoman);
		getFace14().setTag("[傲慢]");
		getFace15().setImageResource(R.mipmap.jie);
		getFace15().setTag("[饥饿]");
		getFace16().setImageResource(R.mipmap.kun);
		getFace16().setTag("[困]");
		getFace17().setImageResource(R.mipmap.jingkong);
		getFace17().setTag("[惊恐]");
		
		getFace21().setImageResource(R.mipmap.liuhan);
		getFace21().setTag("[流汗]");
		getFace22().setImageResource(R.mipmap.hanxiao);
		getFace22().setTag("[憨笑]");
		getFace23().setImageResource(R.mipmap.dabing);
		getFace23().setTag("[大兵]");
		getFace24().setImageResource(R.mipmap.fendou);
		getFace24().setTag("[奋斗]");
		getFace25().setImageResource(R.mipmap.zhouma);
		getFace25().setTag("[咒骂]");
		getFace26().setImageResource(R.mipmap.yiwen);
		getFace26().setTag("[疑问]");
		getFace27().setImageResource(R.mipmap.xu);
		getFace27().setTag("[嘘]");
		
		getFace31().setImageResource(R.mipmap.yun);
		getFace31().setTag("[晕]");
		getFace32().setImageResource(R.mipmap.zhemo);
		getFace32().setTag("[折磨]");
		getFace33().setImageResource(R.mipmap.shuai);
		getFace33().setTag("[衰]");
		getFace34().setImageResource(R.mipmap.kulou);
		getFace34().setTag("[骷髅]");
		getFace35().setImageResource(R.mipmap.qiaoda);
		getFace35().setTag("[敲打]");
		getFace36().setImageResource(R.mipmap.zaijian);
		getFace36().setTag("[再见]");
		
	}
	
	/**
	 * Third set of 20 faces in the same cell order: groups 1x and 2x take seven each, and group 3x
	 * takes six.
	 */
	public void setPage3FaceTag(){
		getFace11().setImageResource(R.mipmap.qiudale);
		getFace11().setTag("[糗大了]");
		getFace12().setImageResource(R.mipmap.weiqu);
		getFace12().setTag("[委屈]");
		getFace13().setImageResource(R.mipmap.xia);
		getFace13().setTag("[吓]");
		getFace14().setImageResource(R.mipmap.yinxian);
		getFace14().setTag("[阴险]");
		getFace15().setImageResource(R.mipmap.youhengheng);
		getFace15().setTag("[右哼哼]");
		getFace16().setImageResource(R.mipmap.zuohengheng);
		getFace16().setTag("[左哼哼]");
		getFace17().setImageResource(R.mipmap.bishi);
		getFace17().setTag("[鄙视]");
		
		getFace21().setImageResource(R.mipmap.cahan);
		getFace21().setTag("[擦汗]");
		getFace22().setImageResource(R.mipmap.guzhang);
		getFace22().setTag("[鼓掌]");
		getFace23().setImageResource(R.mipmap.haqian);
		getFace23().setTag("[哈欠]");
		getFace24().setImageResource(R.mipmap.huaixiao);
		getFace24().setTag("[坏笑]");
		getFace25().setImageResource(R.mipmap.kelian);
		getFace25().setTag("[可怜]");
		getFace26().setImageResource(R.mipmap.qinqin);
		getFace26().setTag("[亲亲]");
		getFace27().setImageResource(R.mipmap.koubi);
		getFace27().setTag("[抠鼻]");
		
		getFace31().setImageResource(R.mipmap.kuaikule);
		getFace31().setTag("[快哭了]");
		getFace32().setImageResource(R.mipmap.zuqiu);
		getFace32().setTag("[足球]");
		getFace33().setImageResource(R.mipmap.aini);
		getFace33().setTag("[爱你]");
		getFace34().setImageResource(R.mipmap.aixin);
		getFace34().setTag("[爱心]");
		getFace35().setImageResource(R.mipmap.baoquan);
		getFace35().setTag("[抱拳]");
		getFace36().setImageResource(R.mipmap.caidao);
		getFace36().setTag("[菜刀]");
		
	}
	
	/**
	 * Fourth set of 20 faces; some tags here are Latin text, such as [NO] and [OK], still wrapped
	 * in brackets like the rest.
	 */
	public void setPage4FaceTag(){
		getFace11().setImageResource(R.mipmap.no);
		getFace11().setTag("[NO]");
		getFace12().setImageResource(R.mipmap.ok);
		getFace12().setTag("[OK]");
		getFace13().setImageResource(R.mipmap.piaochong);
		getFace13().setTag("[瓢虫]");
		getFace14().setImageResource(R.mipmap.pijiu);
		getFace14().setTag("[啤酒]");
		getFace15().setImageResource(R.mipmap.pingpang);
		getFace15().setTag("[乒乓]");
		getFace16().setImageResource(R.mipmap.qiang);
		getFace16().setTag("[强]");
		getFace17().setImageResource(R.mipmap.quantou);
		getFace17().setTag("[拳头]");
		
		getFace21().setImageResource(R.mipmap.ruo);
		getFace21().setTag("[弱]");
		getFace22().setImageResource(R.mipmap.shandian);
		getFace22().setTag("[闪电]");
		getFace23().setImageResource(R.mipmap.shengli);
		getFace23().setTag("[胜利]");
		getFace24().setImageResource(R.mipmap.shiai);
		getFace24().setTag("[示爱]");
		getFace25().setImageResource(R.mipmap.taiyang);
		getFace25().setTag("[太阳]");
		getFace26().setImageResource(R.mipmap.woshou);
		getFace26().setTag("[握手]");
		getFace27().setImageResource(R.mipmap.xigua);
		getFace27().setTag("[西瓜]");
		
		getFace31().setImageResource(R.mipmap.yongbao);
		getFace31().setTag("[拥抱]");
		getFace32().setImageResource(R.mipmap.yueliang);
		getFace32().setTag("[月亮]");
		getFace33().setImageResource(R.mipmap.bianbian);
		getFace33().setTag("[便便]");
		getFace34().setImageResource(R.mipmap.zhadan);
		getFace34().setTag("[炸弹]");
		getFace35().setImageResource(R.mipmap.zhutou);
		getFace35().setTag("[猪头]");
		getFace36().setImageResource(R.mipmap.meigui);
		getFace36().setTag("[玫瑰]");
		
	}
	
	/**
	 * The last page holds only 10 faces, in face11 to face17 and face21 to face23. The remaining
	 * 10 cells are blanked so no image or tag from a previously applied page is left on the shared
	 * views.
	 */
	public void setPage5FaceTag(){
		getFace11().setImageResource(R.mipmap.chajin);
		getFace11().setTag("[差劲]");
		getFace12().setImageResource(R.mipmap.dangao);
		getFace12().setTag("[蛋糕]");
		getFace13().setImageResource(R.mipmap.dao);
		getFace13().setTag("[刀]");
		getFace14().setImageResource(R.mipmap.diaoxie);
		getFace14().setTag("[凋谢]");
		getFace15().setImageResource(R.mipmap.fan);
		getFace15().setTag("[饭]");
		getFace16().setImageResource(R.mipmap.gouyin);
		getFace16().setTag("[勾引]");
		getFace17().setImageResource(R.mipmap.kafei);
		getFace17().setTag("[咖啡]");
		
		getFace21().setImageResource(R.mipmap.lanqiu);
		getFace21().setTag("[篮球]");
		getFace22().setImageResource(R.mipmap.liwu);
		getFace22().setTag("[礼物]");
		getFace23().setImageResource(R.mipmap.xinsui);
		getFace23().setTag("[心碎]");
		// From face24 on, each cell gets the face_empty drawable and an empty tag rather than
		// being skipped, since a skipped view would keep whatever it last showed.
		getFace24().setImageResource(R.mipmap.face_empty);
		getFace24().setTag("");
		getFace25().setImageResource(R.mipmap.face_empty);
		getFace25().setTag("");
		getFace26().setImageResource(R.mipmap.face_empty);
		getFace26().setTag("");
		getFace27().setImageResource(R.mipmap.face_empty);
		getFace27().setTag("");
		
		// Blanks the whole third group, face31 to face36, the same way.
		getFace31().setImageResource(R.mipmap.face_empty);
		getFace31().setTag("");
		getFace32().setImageResource(R.mipmap.face_empty);
		getFace32().setTag("");
		getFace33().setImageResource(R.mipmap.face_empty);
		getFace33().setTag("");
		getFace34().setImageResource(R.mipmap.face_empty);
		getFace34().setTag("");
		getFace35().setImageResource(R.mipmap.face_empty);
		getFace35().setTag("");
		getFace36().setImageResource(R.mipmap.face_empty);
		getFace36().setTag("");
		
	}
}
