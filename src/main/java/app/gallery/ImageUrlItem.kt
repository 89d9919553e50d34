package app.gallery

import recycler.DataItem

/**
 * gallery 顯示的圖片網址
 */
class ImageUrlItem(val imgUrl: String) : DataItem
