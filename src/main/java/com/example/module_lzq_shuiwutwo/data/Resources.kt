package com.example.module_lzq_shuiwutwo.data

import android.content.Context

/** 作者名称列表。*/
val authorNames = arrayOf(
    "Charming", "coastline", "dawn", "Despair", "memories°", "Minor", "Mood", "moveon",
    "Spring", "sunset", "北海森屿", "北居里的旧梦", "池林", "池鱼思故渊", "窗外剪剪风",
    "春色三分", "二号角色", "花店今天没卖花", "几句波澜", "经年之别", "旧年枕上",
    "腊肉煲仔饭", "立场简单", "临渊羡鱼", "萌界大人物", "柠檬小丸子", "七里香", "芊芊",
    "清风徐来", "秋日的浪漫情事", "秋日黄昏馆", "人類模型", "如果以后", "软糖酱仙女",
    "软糖酱仙女", "生活盐甜味", "松北有纪", "宋时月", "糖炒栗子", "萬事順意", "文竹",
    "无人区玫瑰", "小熊软糖", "星星掉进海里", "行雁书", "养一个月亮", "与银河赴约",
    "云朵有点甜", "攒一袋星星", "长夜有星辰"
)

/** 按名称查找 drawable 资源的 ID。*/
fun Context.getResource(name: String) = resources.getIdentifier(
        name, "drawable", packageName)
