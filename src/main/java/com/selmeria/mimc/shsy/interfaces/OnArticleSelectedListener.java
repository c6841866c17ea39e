/*
 * Callback contract for handing a chosen AntibioInfo to a listener.
 */
package com.selmeria.mimc.shsy.interfaces;

import com.selmeria.mimc.shsy.bean.AntibioInfo;

/**某个抗生素被选择回调监听
 */
public interface OnArticleSelectedListener {
	public void onArticleSelected(AntibioInfo article);
}
