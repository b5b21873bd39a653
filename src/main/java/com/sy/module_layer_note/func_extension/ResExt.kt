/*
 * Two fixed lookup tables from string keys to image URLs on one static host. mapOf keeps the
 * written order, so iterating either map yields its entries as listed, and looking up a key that
 * is absent returns null.
 */
package com.sy.module_layer_note.func_extension

/**
 * Holds 19 cover entries, with keys numbered 001 to 019 and zero-padded, so sorting the keys as
 * strings matches their numeric order.
 */
val noteCoverList = mapOf(
    "module_note_aa_pic_fm_001" to "http://static.notes.example/app-static/封面1--rripPauEP_7_Cbvz.png",
    "module_note_aa_pic_fm_002" to "http://static.notes.example/app-static/封面2--LHIF2kchd2bQp832.png",
    "module_note_aa_pic_fm_003" to "http://static.notes.example/app-static/封面3---cERbfgvuOPQ3V-u.png",
    "module_note_aa_pic_fm_004" to "http://static.notes.example/app-static/封面4--9EbEHOWbt9QFemQh.png",
    "module_note_aa_pic_fm_005" to "http://static.notes.example/app-static/封面5--U61hik6j91HzXGai.png",
    "module_note_aa_pic_fm_006" to "http://static.notes.example/app-static/封面6--wZRPZeLu0SNWqND-.png",
    "module_note_aa_pic_fm_007" to "http://static.notes.example/app-static/封面7--ib4EaQmaSGJxrsgA.png",
    "module_note_aa_pic_fm_008" to "http://static.notes.example/app-static/封面8--XAms7sHOLZpeT9Eq.png",
    "module_note_aa_pic_fm_009" to "http://static.notes.example/app-static/封面9--V0aqlWrsKIMD_7lu.png",
    "module_note_aa_pic_fm_010" to "http://static.notes.example/app-static/封面10--bDa7t1mXvF675yP3.png",
    "module_note_aa_pic_fm_011" to "http://static.notes.example/app-static/封面11--k5mPPWjN8kX9es-I.png",
    "module_note_aa_pic_fm_012" to "http://static.notes.example/app-static/封面12--BjoGDWnOsZWbCSDv.png",
    "module_note_aa_pic_fm_013" to "http://static.notes.example/app-static/封面13--2DFrESH-S1vOCCXZ.png",
    "module_note_aa_pic_fm_014" to "http://static.notes.example/app-static/封面14--GxqeMywHSxpNbjMa.png",
    "module_note_aa_pic_fm_015" to "http://static.notes.example/app-static/封面15--gZxT5hZhPT36l_7I.png",
    "module_note_aa_pic_fm_016" to "http://static.notes.example/app-static/封面16--hld4Fto8cOG3Ho1G.png",
    "module_note_aa_pic_fm_017" to "http://static.notes.example/app-static/封面17--TYGwWWX5_H1pgERV.png",
    "module_note_aa_pic_fm_018" to "http://static.notes.example/app-static/封面18--UCHU6XTWvQ5cTMxa.png",
    "module_note_aa_pic_fm_019" to "http://static.notes.example/app-static/封面19--H12s8CHbS5l8fxy7.png"
)

/**
 * Holds 25 paper entries: ten named keys, then module_note_mb_zk_1 to module_note_mb_zk_15, which
 * are not padded, so sorting these keys as strings would place 10 before 2.
 */
val notePaperList = mapOf(
    "module_note_aa_pic_moren" to "http://static.notes.example/app-static/默认--sT_XE_t8zW7hCnGk.png",
    "module_note_aa_pic_kongbai" to "http://static.notes.example/app-static/空白--zl2nlUPlEEtWw9zS.png",
    "module_note_aa_pic_dianzhen" to "http://static.notes.example/app-static/点阵--E35avNPig72uHHaf.png",
    "module_note_aa_pic_fangge" to "http://static.notes.example/app-static/方格--F2GppgVJfXUyBLUx.png",
    "module_note_aa_pic_tianzi" to "http://static.notes.example/app-static/田字格--3cUdiwZWTWOdFhpf.png",
    "module_note_aa_pic_yingwen" to "http://static.notes.example/app-static/英文纸--RGwOZ4tjglCXXV4I.png",
    "module_note_aa_pic_xuanzhi" to "http://static.notes.example/app-static/宣纸---H5mZ48s2xMyy2bE.png",
    "module_note_aa_pic_jizhangben" to "http://static.notes.example/app-static/记账本--iQi3Mn9RKViHNAd9.png",
    "module_note_aa_pic_daiban" to "http://static.notes.example/app-static/待办事项--wpOFKaXA9_ZbiWMY.png",
    "module_note_aa_pic_wuxianpu" to "http://static.notes.example/app-static/五线谱--hgPSa-YxmcDCEeFJ.png",
    "module_note_mb_zk_1" to "http://static.notes.example/app-static/模板1--b4yazNomjvR3oFVu.png",
    "module_note_mb_zk_2" to "http://static.notes.example/app-static/模板2--o2Yek3EckajLzPyX.png",
    "module_note_mb_zk_3" to "http://static.notes.example/app-static/模板3--_nl9wce1rS1Z4e8t.png",
    "module_note_mb_zk_4" to "http://static.notes.example/app-static/模板4--LIjFK9SEInU2VWqF.png",
    "module_note_mb_zk_5" to "http://static.notes.example/app-static/模板5--UWyA9yajUfd0RqRw.png",
    "module_note_mb_zk_6" to "http://static.notes.example/app-static/模板6--jv1eJ-kDDkXvm4C6.png",
    "module_note_mb_zk_7" to "http://static.notes.example/app-static/模板7--cYLKGlVH3MKybNcx.png",
    "module_note_mb_zk_8" to "http://static.notes.example/app-static/模板8--C2lN8KAArQyzCty1.png",
    "module_note_mb_zk_9" to "http://static.notes.example/app-static/模板9--3o3_ujvkQsTFWZtV.png",
    "module_note_mb_zk_10" to "http://static.notes.example/app-static/模板10---Z3XNDXAMyt4v66_.png",
    "module_note_mb_zk_11" to "http://static.notes.example/app-static/模板11--_Hfi-nB1dqwca_D6.png",
    "module_note_mb_zk_12" to "http://static.notes.example/app-static/模板12--JNHPPvghjHb3nayH.png",
    "module_note_mb_zk_13" to "http://static.notes.example/app-static/模板13--JSsFH1GbFan3xcci.png",
    "module_note_mb_zk_14" to "http://static.notes.example/app-static/模板14--Ir9wGKS_ry7RTQi8.png",
    "module_note_mb_zk_15" to "http://static.notes.example/app-static/模板15--3H2MBIGQ1VettGGL.png"
)
