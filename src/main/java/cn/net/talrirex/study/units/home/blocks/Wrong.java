/*
 * Fills the wrong-question block of the home screen from its JSON config and from locally stored
 * "wrong" chapter counts. It sets colors and labels, a progress bar of consolidated against
 * pending items, the two counts, and a click command for each side. It returns true only when
 * stored data exists and at least one count is nonzero. When there is no data, or both counts are
 * zero, it hides the block and returns false.
 */
package cn.net.talrirex.study.units.home.blocks;

import android.content.Context;
import android.view.View;

import cn.net.talrirex.study.SkbApp;
import cn.net.talrirex.study.model.NoteChapterBean;
import cn.net.talrirex.study.pdu.utils.Style;
import cn.net.talrirex.study.units.home.viewholder.HomeHolder;
import cn.net.talrirex.study.utils.CommonUtil;
import cn.net.talrirex.study.utils.JsonUtil;
import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;

public class Wrong {
    public static boolean setUI(HomeHolder.WrongsViewHolder holder, Context context, JSONObject object) {
        boolean isShow = false;
        //颜色
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));
        String title = JsonUtil.getJsonData(object,"title");
        holder.tvTitle.setText(title);

        //固定
        String leftConsolidate = JsonUtil.getJsonData(object,"btn_consolidated.text");
        holder.tvLeftConsolidate.setText(leftConsolidate+"\t");
        String rightConsolidate = JsonUtil.getJsonData(object,"btn_pengding.text");
        holder.tvRightConsolidate.setText(rightConsolidate+"\t");

        //点击参数
        String leftCmdType = JsonUtil.getJsonData(object,"btn_consolidated.cmd_click.cmdType");
        String leftCmdParam = JsonUtil.getJsonData(object,"btn_consolidated.cmd_click.param");
        String rightCmdType = JsonUtil.getJsonData(object,"btn_pengding.cmd_click.cmdType");
        String rightCmdParam = JsonUtil.getJsonData(object,"btn_pengding.cmd_click.param");
        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");
        if(noteChapterBean != null){
            // The float math keeps the fraction until the cast truncates it, e.g. consolidate 1
            // and wrong 3 gives 33.33, so the bar shows 33.
            int consolidated= (int) (noteChapterBean.consolidate* 100.0f/noteChapterBean.wrong);
            holder.npbConsolidate.setProgress(consolidated);
            holder.npbConsolidate.setUnreachedBarColor(Style.red1);
            holder.npbConsolidate.setReachedBarColor(Style.green1);
            // Pending items are total wrong minus consolidated, e.g. 12 wrong with 3 consolidated
            // shows 3 on the left and 9 on the right.
            int right = (noteChapterBean.wrong - noteChapterBean.consolidate);
            holder.tvRightConsolidateCount.setText(String.valueOf(right));
            int left = noteChapterBean.consolidate;
            holder.tvLeftConsolidateCount.setText(String.valueOf(left));
            // Only the left side hides when nothing is consolidated; the right side stays whatever
            // its count.
            if(left == 0){
                holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            }else{
                holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            }
            // The block is hidden only when both counts are zero, and only the visible branch sets
            // the return value to true.
            if(right==0 && left==0){
                CommonUtil.setRvVisibility(false,holder.llView);
            }else{
                CommonUtil.setRvVisibility(true,holder.llView);
                isShow =true;
            }
        }else{
            // With no stored chapter data the block hides and the method returns false, but the
            // click listeners below are still attached.
            CommonUtil.setRvVisibility(false,holder.llView);
        }

        //点击事件
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(context, leftCmdType, leftCmdParam);
            }
        });
        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pdu.cmd.run(context, rightCmdType, rightCmdParam);
            }
        });
        return isShow;
    }
}
