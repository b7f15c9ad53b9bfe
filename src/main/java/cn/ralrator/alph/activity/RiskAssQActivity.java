/*
 * Runs a timed risk-assessment questionnaire with one ViewPager page per question from the
 * launching Intent. Swiping is disabled, so pages change only through the back and next buttons or
 * by automatic advance after a single-choice answer. Answers arrive through sendSelect and are
 * kept in resultModelList at position question id minus one. A CountDownTimer per page keeps the
 * next or commit button disabled for that question's wait time, and isRunning and isCountDown
 * decide whether a revisited page restarts it. Once 20 answers exist, an AsyncTask submits them;
 * its reply returns through doMessage, which shows a result window and then the result screen.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.GuideViewPagerAdapter;
import cn.ralrator.alph.adapter.OptionsListAdapter;
import cn.ralrator.alph.asynctask.AuthRiskInfoAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.ListViewForScrollView;
import cn.ralrator.alph.customview.NoScrollPager;
import cn.ralrator.alph.customview.ViewPagerScroller;
import cn.ralrator.alph.customview.dialog.CustomResultWindow;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.listener.OnResultSelecListener;
import cn.ralrator.alph.model.AskResultModel;
import cn.ralrator.alph.model.RiskQListModel;
import cn.ralrator.alph.response.Response;
import cn.ralrator.alph.response.RiskResponse;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RiskAssQActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, OnResultSelecListener, OnClickItemListener, CustomResultWindow.OnDismissWindow {

    // 返回上一页，下一页，提交，
    private TextView btn_risk_back,btn_risk_next,btn_risk_commit;

    private Toolbar toolbar;
    //横线
    private View view_line;
    // ViewPager设置
    private List<View> views;
    private GuideViewPagerAdapter pagerAdapter;
    /**
     * Zero-based index of the shown page; sendSelect and fitlerData expect question ids to equal
     * this index plus one.
     */
    private int currIndex;  //当前页的编号
    // 答题结果
    private ArrayList<AskResultModel> resultModelList=new ArrayList<AskResultModel>();

    /**
     * Holds the last selection from sendSelect, or the stored answer restored by isBtnClick; null
     * means the shown page has no answer, and then next and commit clicks are ignored.
     */
    private AskResultModel model;//传递当前选择

    // 问题类表
    private List<RiskQListModel> assessmentQuestionList;

    private CustomResultWindow resultWindow;


    private SeekBar progressBar;


    private TextView tv_risk_num;
    /**
     * 判断是否禁用滑屏
     */
    private NoScrollPager viewPager;
    private LayoutInflater mInflater;

    private boolean waitTimeSwitch;
    /**
     * True from the first onTick until onFinish or cancelTime; while true, startTime starts no
     * second timer and a single-choice answer does not advance the page.
     */
    private boolean isRunning; //定时器运行状态
    private CountDownTimer downTimer;
    /**
     * Cleared just before each submission and set back on a missing status, a non-success status
     * or dismissal of the result window, so taps and timer callbacks cannot send the answers twice
     * at once.
     */
    private boolean isRequest=true; //用于判断是否重复提交
    /**
     * Set by cancelTime and by checkCountDown after starting a timer; when checkCountDown finds it
     * set, it skips the timer and only disables next. Forward moves reset it to false.
     */
    private  boolean isCountDown=false; //判断切换另外一页是否倒计时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_question);
        // 初始化线性视图
        mInflater = LayoutInflater.from(this);
        // The launcher must supply a non-empty "question" list whose wait times are integer
        // strings, since initView reads element 0 and parses its wait time.
        Bundle bundle = getIntent().getExtras();
        waitTimeSwitch= bundle.getBoolean("waitTimeSwitch");
        assessmentQuestionList = bundle.getParcelableArrayList("question");
        initView();

        resultWindow = new CustomResultWindow(this, this, this);
    }


    private void initView() {
        toolbar = findViewById(R.id.custom_tool_bar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.evaluate);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        progressBar= findViewById(R.id.progressBar);
        progressBar.setEnabled(false);
        progressBar.setProgress(currIndex+1);
        tv_risk_num= findViewById(R.id.tv_risk_num);

        btn_risk_next= findViewById(R.id.btn_risk_next);
        btn_risk_next.setClickable(false);//默认按钮不可点击
        btn_risk_next.setSelected(false);//默认按钮不可点击
        btn_risk_next.setOnClickListener(this);

        btn_risk_back= findViewById(R.id.btn_risk_back);
        btn_risk_back.setOnClickListener(this);
        btn_risk_commit= findViewById(R.id.btn_risk_commit);
        btn_risk_commit.setOnClickListener(this);
        view_line=findViewById(R.id.view_line);
        viewPager = findViewById(R.id.vpager);
        viewPager.setOnPageChangeListener(this);
        // Keeps up to 20 pages on each side alive, so the inflated option lists keep their
        // on-screen state when the user steps back.
        viewPager.setOffscreenPageLimit(20);
        viewPager.setPagingEnabled(false);//禁止滑屏

        ViewPagerScroller scroller = new ViewPagerScroller(this);
        // Duration is in milliseconds and applies to every setCurrentItem(…, true) move.
        scroller.setScrollDuration(1000); //1秒滑动一页
        scroller.initViewPagerScroll(viewPager);
        //初始化页面
        views = new ArrayList<View>();
        for(int i=0;i<assessmentQuestionList.size();i++){
            RiskQListModel riskQListModel = assessmentQuestionList.get(i);
            // Each page holds a title and an option list whose adapter reports choices to
            // sendSelect through the listener passed below.
            View view1 = mInflater.inflate(R.layout.item_viewpager, null);
            TextView tv_question_title=view1.findViewById(R.id.tv_question_title);
            String type=riskQListModel.getType();
            String waitTime=riskQListModel.getWaitTime();
            tv_question_title.setText(riskQListModel.getQuestion());
            // Type "1" is multi-select: the four-character prefix is prepended, and the span over
            // characters 0 to 4 restyles only that prefix in grey at 14dp.
            if("1".equals(type)){
                tv_question_title.setText("【多选】"+riskQListModel.getQuestion());
                ColorStateList colorList = ColorStateList.valueOf(0xff666666);
                SpannableString spanString = new SpannableString(tv_question_title.getText().toString());
                spanString.setSpan(new TextAppearanceSpan(null, 0, Utils.dip2px(14),
                        colorList, null), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_question_title.setText(spanString);
            }
            ListViewForScrollView listViewForScrollView=view1.findViewById(R.id.lv_question);
            OptionsListAdapter listAdapter=new OptionsListAdapter(this,riskQListModel.getId(),waitTime,riskQListModel.getOptionsArr(),type,this);
            listViewForScrollView.setAdapter(listAdapter);
            views.add(view1);
        }
        //绑定适配器
        pagerAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // Starts the countdown for the first page; a non-numeric wait time throws
        // NumberFormatException here.
        startTime(Integer.parseInt(assessmentQuestionList.get(currIndex).getWaitTime()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going back enables next at once, moves one page unless already on the first, and
            // always cancels the countdown. That sets isCountDown, so moving forward again to an
            // unanswered page disables next instead of restarting its timer.
            case R.id.btn_risk_back:
                // 上一页
                //当切换时按钮可点击
                btn_risk_next.setClickable(true);//按钮可点击
                btn_risk_next.setSelected(true);//按钮可点击
                if (currIndex != 0) {
                    //返回上一页
                    currIndex = currIndex-1;
                    viewPager.setCurrentItem(currIndex, true);
                    isVisible();
                    isBtnClick();
                }
                cancelTime();
                break;
            case R.id.btn_risk_next:
                // 下一页
                if(model==null){
                   return ;
                }
                // 保存当前选择
                fitlerData(model);
                // On the last page the index stays put, and the checks below run against the same
                // page.
                if (currIndex != views.size() - 1 ) {
                    //进入下一页
                    currIndex = currIndex + 1;
                    viewPager.setCurrentItem(currIndex, true);
                    isVisible();
                    isBtnClick();
                }
                // A page answered earlier gets next enabled at once; otherwise checkCountDown
                // either starts its timer or, after a back step, only disables next.
                if(currIndex<resultModelList.size()){
                    if(!TextUtils.isEmpty(resultModelList.get(currIndex).getOptions())){
                        //有选项
                        btn_risk_next.setClickable(true);
                        btn_risk_next.setSelected(true);
                    }else{
                        checkCountDown(assessmentQuestionList.get(currIndex).getWaitTime());
                    }
                }else{
                    checkCountDown(assessmentQuestionList.get(currIndex).getWaitTime());
                }
                isCountDown=false;
                break;
            case R.id.btn_risk_commit:
                // 提交
                if(!ClickUitils.isFastClick()){
                    return ;
                }
                if(model==null){
                    return ;
                }
                // Submission needs exactly 20 stored answers with a non-empty last one; 20 answers
                // with an empty last one does nothing and shows no toast.
                if(resultModelList.size()==20){
                   if(!TextUtils.isEmpty(resultModelList.get(resultModelList.size()-1).getOptions())){
                       if(isRequest){
                           isRequest=false;
                           commitData2Service();
                       }
                   }
                }else{
                    showToast("题目必须全部选择");
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps currIndex in step with the pager, since setCurrentItem also lands here.
        currIndex = arg0;
        isVisible();
    }

    /**
     * The last page swaps next for commit, and the first page hides back and the divider. For
     * example, currIndex 4 shows "5/20" and sets progress to 5.
     */
    private void isVisible() {
        if (currIndex == (views.size()-1)) {
            btn_risk_commit.setVisibility(View.VISIBLE);
            btn_risk_next.setVisibility(View.GONE);
        } else {
            btn_risk_commit.setVisibility(View.GONE);
            btn_risk_next.setVisibility(View.VISIBLE);
        }

         if(currIndex==0){
             btn_risk_back.setVisibility(View.GONE);
         }else{
             btn_risk_back.setVisibility(View.VISIBLE);
         }
       if(currIndex==0){
           view_line.setVisibility(View.GONE);
       }else{
           view_line.setVisibility(View.VISIBLE);
       }
        tv_risk_num.setText((currIndex+1)+"/20");
        progressBar.setProgress(currIndex + 1);
    }

    @Override
    public void sendSelect(String questionId, String type, String selectName, int position,String queseResult) {
        // A fresh model is built on every choice; the checks below use it only when the question
        // id matches the shown page. For example, id "3" counts only while currIndex is 2.
        model=new AskResultModel();
        model.setId(questionId);
        model.setOptions(selectName);
        model.setType(type);
        // 处理多选类型
        if("1".equals(type)&& currIndex+1==Integer.parseInt(questionId)){
           // Multi-select stores only non-empty selections. Next stays disabled while the
           // selection is empty or the countdown is still running, and commit is enabled only on
           // the last page.
           if(!TextUtils.isEmpty(selectName)){
               fitlerData(model);
           }
            if(TextUtils.isEmpty(selectName)||isRunning){
                btn_risk_next.setClickable(false);//按钮不可点击
                btn_risk_next.setSelected(false);//按钮不可点击
            }else{
                btn_risk_next.setClickable(true);//按钮可点击
                btn_risk_next.setSelected(true);//按钮可点击
                if(currIndex==views.size() - 1){
                    btn_risk_commit.setClickable(true);//按钮可点击
                    btn_risk_commit.setSelected(true);//按钮可点击
                }
            }
            isCountDown=false;
        } else if("0".equals(type)&& currIndex+1==Integer.parseInt(questionId)){
            // A single choice is stored at once. Off the last page it advances automatically
            // unless the countdown runs; on the last page it enables commit and auto-submits when
            // 20 answers exist.
            fitlerData(model);
            if (currIndex != views.size() - 1&&!isRunning) {
               // run启动中不能切换
                setCurrentPage();
            } else if(currIndex==views.size() - 1&&!isRunning){
    //是否已选择
                if(!TextUtils.isEmpty(selectName)){
                    btn_risk_commit.setClickable(true);//按钮可点击
                    btn_risk_commit.setSelected(true);//按钮可点击
                    if(resultModelList.size()==20){
                        if(isRequest){
                            isRequest=false;
                            commitData2Service();
                        }
                    }
                }else{
                    // An empty choice on the last page restarts the timer after a back step;
                    // otherwise commit is disabled and its label restored.
                    if(isCountDown){
                        startTime(Integer.parseInt(assessmentQuestionList.get(currIndex).getWaitTime()));
                    }else{
                        btn_risk_commit.setClickable(false);//按钮不可点击
                        btn_risk_commit.setSelected(false);
                        btn_risk_commit.setText( R.string.commit);
                    }
                }
            }
        }
    }

    /**
     * Advances one page with the same button and timer handling as the next button, used when a
     * single-choice answer or a finished countdown moves on.
     */
    private void setCurrentPage() {
        //进入下一页
        currIndex = currIndex+1;
        viewPager.setCurrentItem(currIndex, true);
        isVisible();
        isBtnClick();
        // Read after the increment, so it is the new page's wait time.
        String mWaitTime=assessmentQuestionList.get(currIndex).getWaitTime(); //时间另外处理
        if(currIndex<resultModelList.size()){
            // 当在有选择状态进入果然未交的页面，判断未交的页面是否有选择  是不用处理 否则设置禁用
            if(!TextUtils.isEmpty(resultModelList.get(currIndex).getOptions())){
                btn_risk_next.setClickable(true);
                btn_risk_next.setSelected(true);
            }else{
                checkCountDown(mWaitTime);
            }
        }else{
            checkCountDown(mWaitTime);
        }
        isCountDown=false;
    }
    /**
     *              填充选择数据
     */
    private void fitlerData(AskResultModel mModel) {
        // Ids are 1-based, so id "3" maps to index 2. With 2 stored answers it is appended as
        // element 2; with 3 or more, element 2 gets the new options. Position equals id minus one
        // only when answers are first stored in question order.
        int id= Integer.parseInt(mModel.getId())-1;
        if(resultModelList!=null&&resultModelList.size()>id){
            resultModelList.get(id).setOptions(mModel.getOptions());
        }else{
            resultModelList.add(mModel);
        }

    }
    /**
     * Called back from the result window; it opens the result screen with the collected answers.
     */
    @Override
    public void onClickItem(int... position) {
        //显示答题结果页面
    getDataFromService();
    }

    private void getDataFromService() {
        Intent intent =new Intent(RiskAssQActivity.this,RiskAssResultActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelableArrayList("result",resultModelList);
        // Sends the answers with riskSign "8", then dismisses the window before finishing so it
        // does not outlive this activity.
        bundle.putString("riskSign","8");
        intent.putExtras(bundle);
        startActivity(intent);
     resultWindow.dismissWindow();
       finish();
    }


    private void commitData2Service() {
        // The progress dialog stays up until doMessage dismisses it when the task posts its result
        // to handler.
        showProgressDialog();
        AuthRiskInfoAsyncTask authRiskInfoAsyncTask = new AuthRiskInfoAsyncTask();
        authRiskInfoAsyncTask.setHandler(handler);
        authRiskInfoAsyncTask.setUrl("https://api.example/api/user/answer/submit");
        authRiskInfoAsyncTask.setModel(resultModelList);
        authRiskInfoAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");

        // A missing status is treated as a connection failure, and isRequest is restored so the
        // user can submit again.
        if (status == null) {
            isRequest=true;
            showToast(R.string.tip_connect_io_exception);
            return;
        }

        // A successful submit reply shows the result window anchored to the back button, and a
        // failure re-allows submission. A successful info reply opens the result screen without
        // extras and finishes. A null response changes nothing.
        if (msg.what == CowboyHandlerKey.AUTH_RISK_HANDLER_KEY) {
            RiskResponse mResponse = data.getParcelable("response");
            if (mResponse != null) {
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    resultWindow.setWindowData(mResponse);
                    resultWindow.showWindow(btn_risk_back);
                } else {
                    isRequest=true;
                    showToast(statusInfo);
                }
            }
        }else if (msg.what == CowboyHandlerKey.AUTH_INFO_HANDLER_KEY) {
            Response mResponse = data.getParcelable("response");
            if (mResponse != null) {

                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                startActivity(new Intent(this, RiskAssResultActivity.class));
                resultWindow.dismissWindow();
                finish();
                }else{
                    showToast(statusInfo);
                }
            }
        }


    }
    @Override
    public void onDismiss() {
        // Dismissing the result window allows the answers to be submitted again.
        isRequest=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session; it is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 时间计时器
     */
    private class TimeCount extends CountDownTimer {
        /**
         * Both callbacks read currIndex when they fire, so a page change during a count changes
         * which button they update.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // On the last page the commit label is restored and commit is enabled only if the page
            // has an answer, auto-submitting when 20 answers are stored.
            isRunning=false;
            if (currIndex == (views.size()-1)) {
                btn_risk_commit.setText(getString(R.string.commit));
                if(model!=null){
                    btn_risk_commit.setClickable(true);//按钮可点击
                    btn_risk_commit.setSelected(true);//按钮可点击
                    if(resultModelList.size()==20){
                        if(isRequest){
                            isRequest=false;
                            commitData2Service();
                        }
                    }
                }

            } else {
                btn_risk_next.setText(getString(R.string.riskNext));
                // On other pages a single choice made during the count advances now, while a
                // multi-select answer restores model from the stored list and enables next.
                if(model!=null&&"0".equals(model.getType())){
                    setCurrentPage();
                }else  if(model!=null&&"1".equals(model.getType())){
                    isBtnClick();
                    btn_risk_next.setClickable(true);//按钮可点击
                    btn_risk_next.setSelected(true);//按钮可点击
                }
            }
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The remaining time is shown in whole seconds, for example 3500 ms gives "3s", and
            // the button is disabled again on every tick.
            isRunning=true;
            long left = millisUntilFinished / 1000;
            if (currIndex == (views.size()-1)) {
                btn_risk_commit.setClickable(false);//按钮不可点击
                btn_risk_commit.setSelected(false);
                btn_risk_commit.setText( left+"s");
            } else {
                btn_risk_next.setClickable(false);
                btn_risk_next.setSelected(false);
                btn_risk_next.setText(  left+"s");
            }

        }
    }


    /**
     * 开始倒计时
     */
    private void startTime(int mtime){
        // The wait time is in seconds, so "15" runs 15000 ms with one-second ticks; "0" finishes
        // almost at once. A call while a count runs is ignored.
        if (!isRunning){
            downTimer = new TimeCount(mtime * 1000, 1000);
            downTimer.start();
        }

    }

    /**
     * 结束倒计时
     */
    private void cancelTime(){
        // downTimer is always assigned, because initView starts the first count before any button
        // can be tapped.
        downTimer.cancel();
        isRunning=false;
        isCountDown=true;
        //当切换时按钮可点击
        btn_risk_next.setClickable(true);//按钮可点击
        btn_risk_next.setSelected(true);//按钮可点击
        btn_risk_next.setText(getString(R.string.riskNext));

    }

    /**
     * 判断是否需要禁用出题
     */
    private void isBtnClick(){
        // Restores model from the stored answer for the shown page; if none is stored, model
        // becomes null and next is disabled.
        if(currIndex<resultModelList.size()){
        // 当在有选择状态进入果然未交的页面，判断未交的页面是否有选择  是不用处理 否则设置禁用
            model=resultModelList.get(currIndex);
    } else{
            model=null;
        //当切换时按钮就禁用
        btn_risk_next.setClickable(false);//按钮不可点击
        btn_risk_next.setSelected(false);//按钮不可点击
    }

}
    /**
     * 已倒计时则禁用下一页按钮，否则开始倒计时
     */
    private void checkCountDown(String mWaitTime){
        // After a back step (flag set) the page gets no new count and next is only disabled;
        // otherwise the page's countdown starts and the flag is set.
        if(isCountDown){
            //当切换时按钮禁用点击
            btn_risk_next.setClickable(false);//按钮不可点击
            btn_risk_next.setSelected(false);//按钮不可点击
            isCountDown=false;
        }else{
            startTime(Integer.parseInt(mWaitTime));
            isCountDown=true;
        }
    }
}
