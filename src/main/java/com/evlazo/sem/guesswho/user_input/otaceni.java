package com.evlazo.sem.guesswho.user_input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.evlazo.sem.guesswho.HowTo;
import com.evlazo.sem.guesswho.R;
import com.evlazo.sem.guesswho.prvni;

/**
 * Turns tilting the phone on the accelerometer's z axis into answers, either for the game screen
 * or for the HowTo screen.
 */
public class otaceni implements SensorEventListener{
	prvni prvn;

	HowTo howto;
    Context ctn;

	float Zaxes;
	float zax;
	int Spatne;
	int odkdyspravne=-8;
	int odkdyspatne=7;
	int odvychozi=-6;
	int dovychozi=5;

	boolean BackToZero=false;
	boolean BackToOther=false;
	long mLastStopTime;
	long lastUpdate = System.currentTimeMillis();

	Sensor accelerometer;
    SensorManager sm;
    Boolean vychozi=false;
    //kostruktor prvni
	public otaceni(Context con,prvni  prv){
		ctn = con;
        prvn=prv;
		 sm = (SensorManager) con.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregistr(){
		sm.unregisterListener(this);
	}
    //kontruktor HowTo
	public otaceni(Context con, HowTo ht){
		ctn = con;
		howto=ht;
		 sm = (SensorManager) con.getSystemService(Context.SENSOR_SERVICE);
		 accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		sm.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}


	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only the game constructor sets prvn, so this picks the mode.
		if(prvn!=null)
			prvnii(event);
		else
			howto(event);
	}

    //prvni okno
	private void prvnii(SensorEvent event) {
		 long currentTime = System.currentTimeMillis();
		if (currentTime-lastUpdate>100 ) {
			lastUpdate=currentTime;
            prvn.EndThisGame();

            Zaxes=event.values[2];
			if(!prvn.EndGame) {
				// Averages the previous and current sample to damp jitter. Above 7 counts as wrong
				// and below -8 as right. Neutral is a raw reading between -6 and 5, and the gaps
				// between these bands keep a reading near a threshold from toggling.
				if ((zax + event.values[2]) / 2 > odkdyspatne) {// pozice,kdy kdyz vrati mobil na zpatek,a je za 45stupni,tak nastavi hodnotu true,prbezne se nastavuji hodnoty
					// BackToZero is set only in the neutral band, so the phone must return to
					// neutral before the next answer counts.
					if ((BackToZero) && (prvn.GameStart)) {//tohle cela slouzi k tomu,ze kdyz je hodnota,kdy otocim mobil dozadu,tak ma mezi nimit malou mezeru
						Spatne = Spatne + 1;
						otocil_vynuluj();
						prvn.spatne();
                        Zastavcas();
					}
				}
				// je dostatecna vzdalenost od záporné hodnoty.
				else if ((zax + event.values[2]) / 2 < odkdyspravne) {
					if ((BackToZero) && (prvn.GameStart)) {
						 prvn.Kontrolarychlosti(currentTime);//kontrola rychlosti
						otocil_vynuluj();
						prvn.spravne();
                        Zastavcas();
					}
				}
					//kdyz se vrati do výchozi polohy,tim itomu,aby jsme mohli hrat dal
				else if (((event.values[2] > odvychozi) & (event.values[2] < dovychozi)) ) {
					if(prvn.GameStart)
					{
						BackToZero=true;
						prvn.vychozi();
						if(BackToOther)
						{
							prvn.PutPostava();
                            BackToOther=false;
                            ZapdniCas();
						}
					}
				}



			}
			zax=event.values[2];

		}
	}
	//HowTo
	private void howto(SensorEvent event) {

		 long currentTime = System.currentTimeMillis();
		if (currentTime-lastUpdate>100 ) {
			lastUpdate=currentTime;
			howto.acceleration.setTextColor(howto.getResources().getColor(R.color.black));
			float value_z=event.values[2];

				// Tilt feedback works only on the last page. vychozi allows one colour change per
				// tilt until the phone is back in neutral.
				if(howto.Strana==howto.CelkemStran){
					if ((zax + value_z) / 2 > odkdyspatne) {// pozice,kdy kdyz vrati mobil na zpatek,a je za 45stupni,tak nastavi hodnotu true,prbezne se nastavuji hodnoty
						if (vychozi) {
							vychozi=false;
							howto.RL.setBackgroundColor(ctn.getResources().getColor(R.color.Spatne));
						}
					}
					// je dostatecna vzdalenost od záporné hodnoty.
					else if ((zax + value_z) / 2 < odkdyspravne) {
						if (vychozi) {
							vychozi=false;
							howto.RL.setBackgroundColor(ctn.getResources().getColor(R.color.Spravne));
						}
					}
					//kdyz se vrati do výchozi polohy,tim itomu,aby jsme mohli hrat dal
					else if (((value_z > odvychozi) & (value_z < dovychozi))) {
						vychozi=true;
						howto.RL.setBackgroundColor(ctn.getResources().getColor(R.color.Vychozi_poloha));
					}
				}

			zax=event.values[2];

		}
	}

	private void otocil_vynuluj() {
		BackToZero=false; BackToOther=true;
	}

	private void Zastavcas() {
		    prvn.chronom.stop();
        	mLastStopTime = SystemClock.elapsedRealtime();

	}

	/**
	 * Shifts the chronometer base forward by the paused time so the pause is not counted. For
	 * example, a 1.5 s pause adds 1500 ms to the base.
	 */
	private void ZapdniCas() {
            prvn.RestTime++;
        	long mResume = SystemClock.elapsedRealtime() - mLastStopTime;//doba, po kterou byl cas zastaven
			prvn.chronom.setBase(prvn.chronom.getBase() + mResume);
			prvn.chronom.start();

	}


}
