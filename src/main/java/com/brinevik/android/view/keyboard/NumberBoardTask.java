/*
 * Runnable behind showNumberBoard. It relabels the ten number keys, rebinds their click listener,
 * then queues ShowBoardTask with a code derived from the keyboard's mode. Unencrypted keyboards
 * get labels 0–9 in id order. Encrypted ones get a SecureRandom permutation, so a key's position
 * no longer tells which digit it types.
 */
package com.brinevik.android.view.keyboard;

import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.security.SecureRandom;
import java.util.Random;

final class NumberBoardTask implements Runnable {
  final KeyboardView keyboard;

  NumberBoardTask(KeyboardView keyboarView) { this.keyboard = keyboarView; }

  @Override
  public final void run() {
    if (!this.keyboard.encrypted) {
      for (int i = 0; i < this.keyboard.numButtons.length; i++) {
        this.keyboard.numButtons[i] =
            ((Button)this.keyboard.keyboardView.findViewById(this.keyboard.numIds[i]));
        // setText runs before the null check, so every numIds entry must resolve to a Button or
        // this throws NullPointerException.
        this.keyboard.numButtons[i].setText(new StringBuilder(String.valueOf(i)).toString());
        if (this.keyboard.numButtons[i] != null) {
          // 点 类型键盘
          if (this.keyboard.mode != null && this.keyboard.mode.equals("11")) {
            this.keyboard.numButtons[i].setOnClickListener(this.keyboard.dotListener);
          } else {
            this.keyboard.numButtons[i].setOnClickListener(this.keyboard.keyListener);
          }
        }
      }
    } else {
      // 加密时数字键乱序排列
      Random random = new SecureRandom();
      List list = new ArrayList();
      // Draws from 0–9 and keeps only values not yet in the list until all ten are present. For
      // example, draws 3, 7, 3, 0 give [3, 7, 0], with the repeated 3 skipped. contains and add
      // box j as an Integer, so the list holds the ten digits once each.
      while (list.size() < 10) {
        int j = random.nextInt(10);
        if (!list.contains(j)) {
          list.add(j);
        }
      }
      for (int k = 0; k < this.keyboard.numIds.length; k++) {
        this.keyboard.numButtons[k] =
            ((Button)this.keyboard.keyboardView.findViewById(this.keyboard.numIds[k]));
        // Key k shows list.get(k). With a list starting [3, 7, 0], key_board_num_zero shows "3"
        // and types "3", because the click listeners read the label.
        this.keyboard.numButtons[k].setText(list.get(k) + "");
        // This branch has no null check, so a missing key throws at setText above.
        if (this.keyboard.mode != null && this.keyboard.mode.equals("11")) {
          this.keyboard.numButtons[k].setOnClickListener(this.keyboard.dotListener);
        } else {
          this.keyboard.numButtons[k].setOnClickListener(this.keyboard.keyListener);
        }
      }
    }
    // Maps mode "9" to 9, "10" to 10, "7" to 7 and "11" to 11, and null or any other value to 0.
    // ShowBoardTask has no branch for 10, so that code reaches its final branch and shows the
    // letter pad.
    if (this.keyboard.mode != null && this.keyboard.mode.equals("9")) {
      this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 9));
    } else if (this.keyboard.mode != null && this.keyboard.mode.equals("10")) {
      this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 10));
    } else if (this.keyboard.mode != null && this.keyboard.mode.equals("7")) {
      this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 7));
    } else if (this.keyboard.mode != null && this.keyboard.mode.equals("11")) {
      this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 11));
    } else {
      this.keyboard.handler.post(new ShowBoardTask(this.keyboard, 0));
    }
  }
}
