package com.zalnotec.bjy_livemodule.widget.keyboard;

/**
 * 监听软键盘收起展开
 */
public interface OnKeyboardChangedListener {

  /**
   * 键盘状态回调
   *
   * @param isOpen 是否打开
   * @param keyboardHeight 键盘高度
   */
  void onChange(boolean isOpen, int keyboardHeight, int dx, int dy);

}
