/*
 * Binds a list of UserCenter passengers into rows with avatar, name, a description taken from
 * school, and a gender icon with age text. A row tap goes to PassengerClickListener. The avatar is
 * loaded by the image loader, with PassengerImageLoadFailed as the fallback, or is picked at
 * random from the built-in avatars.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.Random;

public final class PassengerAdapter extends BaseListAdapter {
   public ArrayList<UserCenter> passengers;

   public PassengerAdapter(Context context) {
      super(context);
   }

   public final int getCount() {
      return this.passengers == null?0:this.passengers.size();
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.linepassenger_item, (ViewGroup)null);
      }

      ImageView avatarView = (ImageView)this.getCachedView(convertView, R.id.userimageview);
      TextView nameView = (TextView)this.getCachedView(convertView, R.id.username_tv);
      TextView userDescView = (TextView)this.getCachedView(convertView, R.id.userdesc_tv);
      TextView userAgeSexView = (TextView)this.getCachedView(convertView, R.id.agesex_tv);
      UserCenter passenger = this.passengers.get(position);
      // nextInt(20) yields 0 to 19, so AvatarResources.defaultAvatars needs at least 20 entries. A
      // new pick is made on every bind, so a rebound row may show a different default avatar.
      if(StringUtils.isValid(passenger.address)) {
         this.imageLoader.displayImage(passenger.address, avatarView, imageOptions, new PassengerImageLoadFailed(this));
      } else {
         // no avatar: show one of the default avatars at random
         avatarView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.resources, AvatarResources.defaultAvatars[(new Random()).nextInt(20)]));
      }

      userDescView.setText(passenger.school);
      // The name falls back to the noname string when nickname is null or empty.
      nameView.setText(passenger.nickname == null?getString2(R.string.noname):(passenger.nickname.equals("")?getString2(R.string.noname):passenger.nickname));
      // The gender value comes from age: 1 gives the male icon and blue rgb(63,151,233), and any
      // other value gives the female icon and rgb(223,99,87).
      int gender = passenger.age;
      AppUtils.setCompoundDrawable(context, 0, userAgeSexView, gender == 1?R.drawable.icon_male:R.drawable.icon_female);
      userAgeSexView.setTextColor(gender == 1 ? Color.rgb(63, 151, 233) : Color.rgb(223, 99, 87));
      // The age text is AppUtils.getAge of avatarUrl followed by the ageold string, or empty when
      // avatarUrl is not valid.
      userAgeSexView.setText(StringUtils.isValid(passenger.avatarUrl)?(new StringBuilder(String.valueOf(AppUtils.getAge(passenger.avatarUrl, (String)null)))).append(getString2(R.string.ageold)).toString():"");
      convertView.setOnClickListener(new PassengerClickListener(this, passenger));
      return convertView;
   }
}
