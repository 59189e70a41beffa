// Stand-in for Transferee's NumberIndexIndicator: set on a TransferConfig, the viewer shows "page/total" over the images.
package com.hitomi.tilibrary.style.index;

public class NumberIndexIndicator {
}
