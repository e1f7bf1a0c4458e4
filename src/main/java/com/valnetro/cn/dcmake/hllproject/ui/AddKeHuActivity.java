/*
 * Form to add a customer or, when started with type 2, to edit one whose values are prefilled from
 * the serialized bean extra. Sex is picked in a small dialog and the other fields are EditTexts.
 * On confirm, name and phone are required, while age, sex, WeChat and note fall back to empty
 * strings. updateCustomer (with the id extra as uid) or addCustomer then posts them with the
 * user's token through DCTaskMonitorCallBack. A reply with state 1 shows the server message and
 * closes the screen; other states show the message and keep the form.
 */
package com.valnetro.cn.dcmake.hllproject.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import com.valnetro.cn.dcmake.hllproject.R;
import com.valnetro.cn.dcmake.hllproject.base.BaseActivity;
import com.valnetro.cn.dcmake.hllproject.bean.PersonTuiJianData;
import com.valnetro.cn.dcmake.hllproject.constant.HttpUrl;
import com.valnetro.cn.dcmake.hllproject.taskframework.DCTaskMonitorCallBack;
import com.valnetro.cn.dcmake.hllproject.util.MyUtils;
import com.valnetro.cn.dcmake.hllproject.util.ToastUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class AddKeHuActivity extends BaseActivity {
  EditText et_name;
  EditText et_phone;
  EditText et_age;
  EditText et_weixin;
  EditText et_content;
  TextView tv_title;
  Button bt_sure;
  /**
   * c_name through mContent are overwritten on each confirm and are read only to build the
   * request.
   */
  String c_name = "";
  String phone;
  String age;
  String wei_xin;
  String mContent;
  String useId = null;//编辑操作的用户id
  /**
   * Read once from the intent: 2 selects edit mode, and any other value, including a missing extra
   * (-1), selects add.
   */
  int type;
  TextView tv_sex;
  /**
   * Stays null until a choice is made in the sex dialog. In edit mode it is prefilled from the
   * bean's sex, so the stored value is sent unless reselected.
   */
  String sex;
  /**
   * Replaced by a fresh dialog on every tap of tv_sex; the choice listeners dismiss whatever this
   * field refers to when clicked, which is the latest dialog.
   */
  Dialog sexDialog = null;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_add_kehu;
  }

  @Override
  protected void addHeadColor() {
    addDefaultHeadColor2();
  }

  @Override
  protected void initData() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//顶部状态栏字体为黑色
    type = getIntent().getIntExtra("type",-1);
    if(type == 2) {
      tv_title.setText("修改客户");
      bt_sure.setText("确认修改");
      // The id extra becomes uid for customer_update; it stays null in add mode.
      useId = getIntent().getStringExtra("id");
      // Edit mode requires the bean extra, since it is dereferenced on the next line.
      PersonTuiJianData data = (PersonTuiJianData)getIntent().getSerializableExtra("bean");
      et_name.setText(data.getName());
      et_phone.setText(data.getPhone());
      et_age.setText(data.getAge());
      et_weixin.setText(data.getWechat());
      et_content.setText(data.getContent());
      // An empty bean sex leaves tv_sex on its layout text and sex null.
      if(!TextUtils.isEmpty(data.getSex())) {
        tv_sex.setText(data.getSex());
        sex = data.getSex();
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.bt_sure,R.id.tv_sex})
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.tv_sex:
        // Inflated without a parent because it becomes the dialog's content view.
        View outerView = LayoutInflater.from(activity).inflate(R.layout.dialog_sex_select, null);
        sexDialog = new Dialog(activity, R.style.dialogTM);
        sexDialog.setContentView(outerView);
        // Cancelling by back press or an outside touch leaves sex and tv_sex unchanged.
        sexDialog.setCancelable(true);
        sexDialog.setCanceledOnTouchOutside(true);
        TextView tv_nv = (TextView)sexDialog.findViewById(R.id.tv_nv);
        TextView tv_nan = (TextView)sexDialog.findViewById(R.id.tv_nan);
        // Each choice sets both the value sent on submit and the visible label, then closes the
        // dialog.
        tv_nan.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sex = "男";
            tv_sex.setText(sex);
            if(sexDialog != null) {
              sexDialog.dismiss();
            }
          }
        });
        tv_nv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sex = "女";
            tv_sex.setText(sex);
            if(sexDialog != null) {
              sexDialog.dismiss();
            }
          }
        });
        sexDialog.show();
        break;
      case R.id.iv_back:
        finish();
        break;

      case R.id.bt_sure:
        System.out.println("bt_sure");
        c_name = MyUtils.getEditTextContent(et_name);
        // Name is checked before phone, and each stops the submit with its own toast when empty.
        if(TextUtils.isEmpty(c_name)){
          ToastUtils.showLong(getMyActivity(),"请输入客户姓名");
          return;
        }
        phone = MyUtils.getEditTextContent(et_phone);
        if(TextUtils.isEmpty(phone)){
          ToastUtils.showLong(getMyActivity(),"请输入客户手机号码");
          return;
        }
        age = MyUtils.getEditTextContent(et_age);
        // Optional fields are turned from null or empty into "" so every body parameter gets a
        // value; for example, a blank age field submits age as "".
        if(TextUtils.isEmpty(age)){
          age = "";
        }
        // After the first submit sex is "" rather than null.
        if(TextUtils.isEmpty(sex)){
          sex = "";
        }
        wei_xin = MyUtils.getEditTextContent(et_weixin);
        if(TextUtils.isEmpty(wei_xin)){
          wei_xin = "";
        }
        mContent = MyUtils.getEditTextContent(et_content);
        if(TextUtils.isEmpty(mContent)){
          mContent = "";
        }
        // Edit mode also sends useId as uid to customer_update; otherwise add_customer gets the
        // same six fields.
        if(type == 2) {
          updateCustomer(c_name,age,sex,phone,wei_xin,mContent,useId);
        } else {
          addCustomer(c_name,age,sex,phone,wei_xin,mContent);
        }
        break;

      default:
        break;
    }
  }

  //添加客户
  private void addCustomer(final String name,final String age,final String sex,final String phone,final String wechat,final String content) {
    new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

      @Override
      protected void handleDone(Object taskResult) {
        // handleDone runs on the executor thread, so parsing and the toast are posted to the UI
        // thread.
        final String result = (String) taskResult;//总的json结果
        System.out.println("addCustomer-:" + result);
        getMyActivity().runOnUiThread(new Runnable() {
          public void run() {
            try {
              JSONObject object = new JSONObject(result);
              // A missing or non-int state reads as -1 and takes the else branch; {"state":1,...}
              // toasts the message and finishes.
              int state = object.optInt("state", -1);
              if (state == 1) {
                System.out.println("success getPersons");

                // A missing message makes getString throw, and the catch only prints it, so no
                // toast appears.
                String msg = object.getString("message");
                ToastUtils.showLong(getMyActivity(),msg);
                finish();
              } else {
                String msg = object.getString("message");
                ToastUtils.showLong(getMyActivity(),msg);

              }

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });

      }

      @Override
      protected void handleFailed(Throwable e) {
        System.out.println("Throwable Throwable");
        // The posted runnable is empty, so a failed request shows nothing beyond the base class
        // dismissing the dialog.
        getMyActivity().runOnUiThread(new Runnable() {
          public void run() {
          }
        });

      }
    }.executeTaskOnMonitor(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        // Runs on the executor thread; the token is read from the current user at call time.
        RequestParams params = MyUtils.buildParams(HttpUrl.add_customer);
        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        params.addBodyParameter("name",name);
        params.addBodyParameter("age",age);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("wechat",wechat);
        params.addBodyParameter("content",content);
        try {
          return MyUtils.getHttpResult(params,getMyActivity());
        } catch (Throwable throwable) {
          // Callable.call may only throw Exception, so any Throwable is wrapped before it reaches
          // taskFailed.
          throw new Exception(throwable);
        }
      }
    });
  }

  //修改客户
  private void updateCustomer(final String name,final String age,final String sex,final String phone,final String wechat,final String content,final String uid) {
    new DCTaskMonitorCallBack(getMyActivity(), true, "请稍后...") {

      @Override
      protected void handleDone(Object taskResult) {
        final String result = (String) taskResult;//总的json结果
        // Same reply handling as addCustomer: state 1 toasts the message and closes the screen,
        // and anything else toasts and stays.
        System.out.println("updateCustomer-:" + result);
        getMyActivity().runOnUiThread(new Runnable() {
          public void run() {
            try {
              JSONObject object = new JSONObject(result);
              int state = object.optInt("state", -1);
              if (state == 1) {
                System.out.println("success getPersons");

                String msg = object.getString("message");
                ToastUtils.showLong(getMyActivity(),msg);
                finish();
              } else {
                String msg = object.getString("message");
                ToastUtils.showLong(getMyActivity(),msg);

              }

            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });

      }

      @Override
      protected void handleFailed(Throwable e) {
        System.out.println("Throwable Throwable");
        // The runnable is empty, as in addCustomer, so a failure shows no message.
        getMyActivity().runOnUiThread(new Runnable() {
          public void run() {
          }
        });

      }
    }.executeTaskOnMonitor(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        RequestParams params = MyUtils.buildParams(HttpUrl.customer_update);
        params.addBodyParameter("token", MyUtils.getCurrentUser(getMyActivity()).getToken());
        params.addBodyParameter("name",name);
        params.addBodyParameter("age",age);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("wechat",wechat);
        params.addBodyParameter("content",content);
        // uid identifies the customer being edited; it is the only parameter that addCustomer does
        // not send.
        params.addBodyParameter("uid",uid);
        try {
          return MyUtils.getHttpResult(params,getMyActivity());
        } catch (Throwable throwable) {
          throw new Exception(throwable);
        }
      }
    });
  }
}
