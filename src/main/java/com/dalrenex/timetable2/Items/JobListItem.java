/*
 * Plain data holder for one job list entry: a name, an id and a people count, each read and
 * written through its getter and setter; until set, the name is null and both numbers zero.
 */
package com.dalrenex.Timetable2.Items;

public class JobListItem {
    private String jobname;
    private int job_id;
    private int job_people_num;

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public int getJob_people_num() {
        return job_people_num;
    }

    public void setJob_people_num(int job_people_num) {
        this.job_people_num = job_people_num;
    }
}
