// Stand-in for the GDT (Tencent) ad SDK: a self-rendered native ad's data.
package com.qq.e.ads.nativ;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getCTAText();

    String getImgUrl();

    String getIconUrl();

    List<String> getImgList();
}
