package kr.evtano.xarvis;

import java.util.ArrayList;

public class OfferwallResponse extends ApiResponse {
    @JsonName("tot_reward")
    public String totReward;
    @JsonName("data")
    public ArrayList<AdItem> list;

    public ArrayList<AdItem> getList() {
        return list;
    }

    public String getTotReward() {
        return totReward;
    }

    public void setList(ArrayList<AdItem> list) {
        this.list = list;
    }

    public void setTotReward(String totReward) {
        this.totReward = totReward;
    }
}
