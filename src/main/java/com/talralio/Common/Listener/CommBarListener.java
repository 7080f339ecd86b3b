/*
 * Declares the single callback, fhClick, that implementers supply to react to a back-button click.
 */
package com.talralio.Common.Listener;

public interface CommBarListener {
  /**
  * 定义点击返回按钮监听方法
  */
  public void fhClick();	
	
}
