// Stand-in for the zxing scanner library's (com.yzq.zxinglibrary) bean.ZxingConfig: the scanner screen's options,
// passed to it as the intent extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;

    public void setShowbottomLayout(boolean showbottomLayout) { this.showbottomLayout = showbottomLayout; }
}
