/*
 * Holds one page of device records: two booleans marking whether this is the first and the last
 * page, plus a list of per-device records. Each record combines identity and status strings with
 * readings grouped under the existing comments as sensor, weather-station and infrared values, so
 * a single class carries all of them. Fields that are never set stay at Java defaults: 0 or 0.0
 * for numbers, null for strings and for the list. Both toString methods produce readable dumps,
 * and the outer one includes the list, which renders each record through its own toString.
 */
package com.example.cem.temyunhttp.bean;

import java.util.List;

public class NewDeviceData {

    /**
     * Plain booleans that read false when unset. Nothing links the two, so both can be true or
     * both false at the same time.
     */
    private boolean firstPage;
    private boolean lastPage;


    /**
     * Null until setList is called. setList keeps the caller's reference without copying it, so
     * changes made through either reference are shared.
     */
    private List<ListBean> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The list is appended through string concatenation, so a null list prints as list=null.
     * Otherwise the list's own toString is used, which for standard Java collections prints each
     * ListBean through its toString inside square brackets.
     */
    @Override
    public String toString() {
        return "NewDeviceData{" +
                ", firstPage=" + firstPage +
                ", lastPage=" + lastPage +
                ", list=" + list +
                '}';
    }

    /**
     * One device record. Because the class is static nested, it can be created without an outer
     * NewDeviceData instance.
     */
    public static class ListBean {

        /**
         * The identity fields and time are free strings with no format check, and each is null
         * when unset.
         */
        private String deviceId;
        private String deviceName;
        private String deviceType;
        private String time;
        /**
         * Online status, battery and usb are held as strings rather than booleans or numbers, so
         * callers must compare text. No set of allowed values is defined in this class.
         */
        private String onLine;             //设备是否在线
        private String tmpUnit;            //温度单位摄氏度或华氏度
        private String batteryPower;        //电池电量

        /**
         * Primitive floats read 0.0 when unset, so a missing reading cannot be told apart from a
         * real zero. The same holds for every float and int reading below.
         */
        private float tmpOut1;   //温度传感器1的温度

        private float tmpOut2;   //温度传感器2的温度

        private String usb;              //usb是否连接

        /**
         * A plain int with no range enforced here.
         */
        private int signalStrength;         //信号强度

        //气象站的数据
        private float tmpOut;            //室外温度
        private float humidityOut;       //室外湿度

        private float tmpIn;             //室内温度
        private float humidityIn;        //室内湿度
        /**
         * Unlike the neighbouring readings this is an int, so a fractional value cannot be stored.
         */
        private int co2In;              //co2 室内


        //红外测温温锥的数据
        private float tmpInfraredLast;       //红外测温 当前温度
        private float tmpInfraredMax;        //红外测温 最高温度
        private float tmpInfraredMin;        //红外测温 最低温度
        private float tmpInfraredAvg;        //红外测温 平均温度
        private float tmpInfraredDif;        //红外测温 温差
        private float tmpProbe;              //红外测温 表面温度
        private float tmpAir;                //红外测温 空气温度
        private float tmpAirDewpoint;        //红外测温 空气露点
        private float tmpAirWetbulb;         //红外测温 空气湿球
        private float humidityAir;           //红外测温 空气湿度
        private float tmpBody;               //红外测温 体感温度


        /**
         * The output order is fixed by these literals and differs from the declaration order:
         * tmpUnit comes before onLine, and the indoor readings come before the outdoor ones.
         * Quoting also varies by field; for example, humidityIn 45.5 prints as humidityIn='45.5'
         * while humidityOut 45.5 prints as humidityOut=45.5. Any new field must be appended here
         * to appear in the output.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", time='" + time + '\'' +
                    ", tmpUnit=" + tmpUnit +
                    ", onLine='" + onLine + '\'' +

                    ", batteryPower=" + batteryPower +

                    ", tmpIn=" + tmpIn +
                    ", humidityIn='" + humidityIn + '\'' +
                    ", co2In=" + co2In +
                    ", tmpOut='" + tmpOut + '\'' +
                    ", humidityOut=" + humidityOut +



                    ", tmpOut1='" + tmpOut1 + '\'' +
                    ", tmpOut2=" + tmpOut2 +
                    ", usb='" + usb + '\'' +
                    ", signalStrength=" + signalStrength +


                    ", tmpInfraredLast=" + tmpInfraredLast +
                    ", tmpInfraredMax=" + tmpInfraredMax +
                    ", tmpInfraredMin=" + tmpInfraredMin +
                    ", tmpInfraredAvg=" + tmpInfraredAvg +
                    ", tmpInfraredDif=" + tmpInfraredDif +
                    ", tmpProbe=" + tmpProbe +
                    ", tmpAir=" + tmpAir +
                    ", tmpAirDewpoint=" + tmpAirDewpoint +
                    ", tmpAirWetbulb=" + tmpAirWetbulb +
                    ", humidityAir=" + humidityAir +
                    ", tmpBody=" + tmpBody +
                    '}';
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOnLine() {
            return onLine;
        }

        public void setOnLine(String onLine) {
            this.onLine = onLine;
        }

        public float getTmpInfraredLast() {
            return tmpInfraredLast;
        }

        public void setTmpInfraredLast(float tmpInfraredLast) {
            this.tmpInfraredLast = tmpInfraredLast;
        }

        public float getTmpInfraredMax() {
            return tmpInfraredMax;
        }

        public void setTmpInfraredMax(float tmpInfraredMax) {
            this.tmpInfraredMax = tmpInfraredMax;
        }

        public float getTmpInfraredMin() {
            return tmpInfraredMin;
        }

        public void setTmpInfraredMin(float tmpInfraredMin) {
            this.tmpInfraredMin = tmpInfraredMin;
        }

        public float getTmpInfraredAvg() {
            return tmpInfraredAvg;
        }

        public void setTmpInfraredAvg(float tmpInfraredAvg) {
            this.tmpInfraredAvg = tmpInfraredAvg;
        }

        public float getTmpInfraredDif() {
            return tmpInfraredDif;
        }

        public void setTmpInfraredDif(float tmpInfraredDif) {
            this.tmpInfraredDif = tmpInfraredDif;
        }

        public float getTmpProbe() {
            return tmpProbe;
        }

        public void setTmpProbe(float tmpProbe) {
            this.tmpProbe = tmpProbe;
        }

        public float getTmpAir() {
            return tmpAir;
        }

        public void setTmpAir(float tmpAir) {
            this.tmpAir = tmpAir;
        }

        public float getTmpAirDewpoint() {
            return tmpAirDewpoint;
        }

        public void setTmpAirDewpoint(float tmpAirDewpoint) {
            this.tmpAirDewpoint = tmpAirDewpoint;
        }

        public float getTmpAirWetbulb() {
            return tmpAirWetbulb;
        }

        public void setTmpAirWetbulb(float tmpAirWetbulb) {
            this.tmpAirWetbulb = tmpAirWetbulb;
        }

        public float getHumidityAir() {
            return humidityAir;
        }

        public void setHumidityAir(float humidityAir) {
            this.humidityAir = humidityAir;
        }

        public float getTmpBody() {
            return tmpBody;
        }

        public void setTmpBody(float tmpBody) {
            this.tmpBody = tmpBody;
        }

        public String getTmpUnit() {
            return tmpUnit;
        }

        public void setTmpUnit(String tmpUnit) {
            this.tmpUnit = tmpUnit;
        }

        public String getBatteryPower() {
            return batteryPower;
        }

        public void setBatteryPower(String batteryPower) {
            this.batteryPower = batteryPower;
        }

        public float getTmpOut1() {
            return tmpOut1;
        }

        public void setTmpOut1(float tmpOut1) {
            this.tmpOut1 = tmpOut1;
        }

        public float getTmpOut2() {
            return tmpOut2;
        }

        public void setTmpOut2(float tmpOut2) {
            this.tmpOut2 = tmpOut2;
        }

        public String getUsb() {
            return usb;
        }

        public void setUsb(String usb) {
            this.usb = usb;
        }

        public int getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
        }

        public float getTmpOut() {
            return tmpOut;
        }

        public void setTmpOut(float tmpOut) {
            this.tmpOut = tmpOut;
        }

        public float getHumidityOut() {
            return humidityOut;
        }

        public void setHumidityOut(float humidityOut) {
            this.humidityOut = humidityOut;
        }

        public float getTmpIn() {
            return tmpIn;
        }

        public void setTmpIn(float tmpIn) {
            this.tmpIn = tmpIn;
        }

        public float getHumidityIn() {
            return humidityIn;
        }

        public void setHumidityIn(float humidityIn) {
            this.humidityIn = humidityIn;
        }

        public int getCo2In() {
            return co2In;
        }

        public void setCo2In(int co2In) {
            this.co2In = co2In;
        }

        /**
         * Keeps the empty-then-setters way of building a record available, because declaring the
         * 27-argument constructor removes the implicit no-arg one.
         */
        public ListBean() {
        }

        /**
         * The 27 arguments map to fields by position. They run as seven strings, two floats, usb,
         * signalStrength, four weather floats, co2In, then eleven infrared floats. Within each
         * same-type run a swapped argument still compiles; for example, passing tmpUnit where
         * onLine belongs stores each value in the other's field.
         */
        public ListBean(String deviceId, String deviceName, String deviceType, String time, String onLine, String tmpUnit, String batteryPower, float tmpOut1, float tmpOut2, String usb, int signalStrength, float tmpOut, float humidityOut, float tmpIn, float humidityIn, int co2In, float tmpInfraredLast, float tmpInfraredMax, float tmpInfraredMin, float tmpInfraredAvg, float tmpInfraredDif, float tmpProbe, float tmpAir, float tmpAirDewpoint, float tmpAirWetbulb, float humidityAir, float tmpBody) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.time = time;
            this.onLine = onLine;
            this.tmpUnit = tmpUnit;
            this.batteryPower = batteryPower;
            this.tmpOut1 = tmpOut1;
            this.tmpOut2 = tmpOut2;
            this.usb = usb;
            this.signalStrength = signalStrength;
            this.tmpOut = tmpOut;
            this.humidityOut = humidityOut;
            this.tmpIn = tmpIn;
            this.humidityIn = humidityIn;
            this.co2In = co2In;
            this.tmpInfraredLast = tmpInfraredLast;
            this.tmpInfraredMax = tmpInfraredMax;
            this.tmpInfraredMin = tmpInfraredMin;
            this.tmpInfraredAvg = tmpInfraredAvg;
            this.tmpInfraredDif = tmpInfraredDif;
            this.tmpProbe = tmpProbe;
            this.tmpAir = tmpAir;
            this.tmpAirDewpoint = tmpAirDewpoint;
            this.tmpAirWetbulb = tmpAirWetbulb;
            this.humidityAir = humidityAir;
            this.tmpBody = tmpBody;
        }
    }
}
