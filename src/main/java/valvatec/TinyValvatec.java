package valvatec;

import valvatec.mensajes.HallMsg;
import valvatec.mensajes.PhotoMsg;
import valvatec.mensajes.SensorsMsg;
import valvatec.mensajes.TempMsg;
import valvatec.mensajes.TimerMsg;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.util.PrintStreamMessenger;

/**
 * Bridges the mote network and the ControlRemoto window: it turns incoming messages into display
 * updates and log lines, and builds the query and configuration messages the window sends.
 */
public class TinyValvatec extends JPanel implements MessageListener
{
	
	private static final long serialVersionUID = 1L;
	// VARIABLES ESTATICAS DE LA APLICACION
	private final int SENSOR_LUZ = 1;
	private final int SENSOR_TEMP = 2;
	private static final int RETARDO = 800; //milisegundos
	private static final String FORMATO_FECHA_HORA = "dd/MM/yyyy HH:mm:ss";
	private final boolean DEBUG = false;
	private static ControlRemoto mando = null;
	public static TinyValvatec mensajes = null; // Para poder ser ejecutado desde estatico
	private int photoMin = 0;
	private int tempMin = 0;
	private int tempMax = 0;
	private int timer = 	0;
	// VARIABLES DE ENVIO Y RECEPCION DE PAQUETES
	private MoteIF mif;
	private MoteIF mif2;
	
	public static void main(String[] args) throws Exception 
	{
		if(mensajes != null) 
		{
			System.err.println("ERROR: Aplicaci\ufffdn ya en uso");
			System.exit(0);
		}
		else
		{
			// Kept static so getTinyValvatec can return this instance.
			mensajes = new TinyValvatec();
			String source = "sf@localhost:9002";
			PhoenixSource phoenix = BuildSource.makePhoenix(source, PrintStreamMessenger.err);

			// Se crea una instancia del MoteIF para poder escuchar y otra para
			// poder transmitir
			mensajes.mif = new MoteIF(phoenix);
			mensajes.mif2 = new MoteIF(phoenix);

			// mando is assigned only once this runnable has run on the Swing event thread.
			SwingUtilities.invokeAndWait(new Runnable() 
			{
				public void run() 
				{
					//Iniciar el Frame con los botones e información a mostrar
					ControlRemoto.createAndShowGUI();
					
					// Hurto su referencia para concatenar los mensajes
					mando = ControlRemoto.getContentPane();
				}
			});		

			// Registrar los diferentes tipos de mensajes a los que se
			// abona el usuario
			mensajes.mif.registerListener(new SensorsMsg(),	mensajes);
			mensajes.mif.registerListener(new TimerMsg(), mensajes);
			mensajes.mif.registerListener(new TempMsg(), mensajes);
			mensajes.mif.registerListener(new PhotoMsg(), mensajes);
			mensajes.mif.registerListener(new HallMsg(), mensajes);
			
		}
	}

	/**
	 * Called by MoteIF for each registered message type. Every known type updates the window and
	 * logs a timestamped line; unknown types go only to stderr.
	 */
	public void messageReceived(int to, Message m)
	{
		String men = null;
		
		// Cuando llega un mensaje relativo a la recepción de temperatura/luminosidad
		if(m instanceof SensorsMsg) {
			SensorsMsg sm = (SensorsMsg)m;
			
			double lecturaVoltsBat = passarAVoltios(sm.get_vrefmilivolts(),sm.get_countsBat());
			// VCC is shown as twice the ADC voltage, so 600 counts gives about 1.409 V, shown as
			// 2.82.
			lecturaVoltsBat = lecturaVoltsBat*2;
			double lecturaVoltsTemp = passarAVoltios(sm.get_vrefmilivolts(),sm.get_countsTemp());
			// Applies a 0.5 V offset and 10 mV per degree, so 0.75 V gives 25.0 °C. This runs for
			// every SensorsMsg, including light-only replies.
			double temperaturaCentigrados = ((lecturaVoltsTemp - 0.5)/0.01); 
		
			// Si es de tipo FOTOSENSOR, se consulta la luminosidad
			if(sm.get_tipo() == SENSOR_LUZ) {
				
				men = "     MENSAJE SENSORSMSG-> Tipo: CONSULTA FOTOSENSOR" +
						"\tVCC:"+formatearDouble(lecturaVoltsBat) +
						"\tC_PHOTO:"+sm.get_countsPhoto();
				mando.actualizarValorPhoto(sm.get_countsPhoto(),photoMin);
				
			} 
			// Si es de tipo TEMPERATURA, se consulta la temperatura
			else if(sm.get_tipo() == SENSOR_TEMP) {
			
				men = "     MENSAJE SENSORSMSG-> Tipo: CONSULTA TEMPERATURA" +
						"\tVCC:"+formatearDouble(lecturaVoltsBat) +
						"\tTEMP:"+formatearDouble(temperaturaCentigrados);
				mando.actualizarValorTemp(temperaturaCentigrados,tempMin,tempMax);
				
			} 
			// En cualquier otro caso, se consultan FOTOSENSOR y TEMPERATURA
			else {
			
				men = "     MENSAJE SENSORSMSG-> Tipo: CONSULTA LUZ/TEMPERATURA" +
						"\tVCC:"+formatearDouble(lecturaVoltsBat) +
						"\tC_PHOTO:"+sm.get_countsPhoto() +
						"\tTEMP:"+formatearDouble(temperaturaCentigrados);
				mando.actualizarValorPhoto(sm.get_countsPhoto(),photoMin);
				mando.actualizarValorTemp(temperaturaCentigrados,tempMin,tempMax);
				
			}
			
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		}
		// Si llega el mensaje relativo a la configuración del estado del sensor por temporizador
		else if(m instanceof TimerMsg) {
			TimerMsg tim = (TimerMsg)m;
			if (tim.get_consulta()==1){
				// tempor arrives in milliseconds and integer division truncates, so 2500 ms is
				// shown as 2 s.
				timer = (int)tim.get_tempor()/1000;
				men =  " MENSAJE TIMERMSG-> Tipo: CONSULTA VALOR. Mota_ID " + tim.get_moteId() + ". Intervalo muestreo: " + timer + " segundos.";
			}
			else if (tim.get_tempor() == 0){
				timer = 0;
				men =  " MENSAJE TIMERMSG-> Tipo: PARADA MUESTREO. ";
			}
			else{
				timer = (int)tim.get_tempor()/1000;
				men =  " MENSAJE TIMERMSG-> Tipo: MODIFICAR INTERVALO. Mota_ID " + tim.get_moteId() + ". Intervalo muestreo: " + timer + " segundos.";
			}
			mando.actualizarTimer(timer);
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		}
		// Si llega el mensaje relativo a la configuración del valor minimo de fotosensor
		else if(m instanceof PhotoMsg) {
			PhotoMsg pho = (PhotoMsg) m;
			// Stored before the branch, so both query replies and modifications set the threshold
			// that later SensorsMsg updates are compared against.
			photoMin = pho.get_photoMin();
			if (pho.get_consulta() == 1)
				men =  "  MENSAJE PHOTOMSG-> Tipo: CONSULTA VALOR MINIMO. Mota_ID " + pho.get_moteId() + ". Valor MIN: " + photoMin + ".";
			else 
				men =  "  MENSAJE PHOTOMSG-> Tipo: MODIFICAR VALOR MINIMO. Mota_ID " + pho.get_moteId() + ". Valor MIN: " + photoMin + ".";
			mando.actualizarPhotoMin(photoMin);
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		}
		// Si llega el mensaje relativo a la configuración de los valores minimo y maximo de temperatura
		else if(m instanceof TempMsg) {
			TempMsg tem = (TempMsg) m;
			// As with photoMin, both query replies and modifications replace the bounds used for
			// temperature display.
			tempMin = tem.get_tempMin();
			tempMax = tem.get_tempMax();
			if (tem.get_consulta() == 1) 
				men =  "   MENSAJE TEMPMSG-> Tipo: CONSULTA VALORES MIN/MAX. Mota_ID " + tem.get_moteId() + ". Valor MIN: " + tempMin + ". Valor MAX: " + tempMax + ".";
			else
				men =  "   MENSAJE TEMPMSG-> Tipo: MODIFICAR VALORES MIN/MAX. Mota_ID " + tem.get_moteId() + ". Valor MIN: " + tempMin + ". Valor MAX: " + tempMax + ".";
			mando.actualizarTempMin(tempMin);
			mando.actualizarTempMax(tempMax);
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		}
		// Si llega el mensaje relativo a la configuración del sensor Hall
		else if(m instanceof HallMsg) {
			HallMsg ehall = (HallMsg) m;
			
			men =  "\n    MENSAJE HALLMSG-> Tipo: ACTIVAR SENSOR HALL. Mota_ID " + ehall.get_moteId() + ". Estado: " + ehall.get_hallOn() + ".";
			mando.actualizarHall("On");
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
				
			// RETARDO PARA ENVIAR LA RESPUESTA AL MENSAJE RECIBIDO
			try {
				// Blocks the listener thread for 800 ms before the confirmation is sent, so
				// messages arriving meanwhile wait.
				Thread.sleep(RETARDO);
			} catch (InterruptedException e1) {}
			
			// ENVÍO DE CONFIRMACIÓN (MOTE_ID=0) PARA NOTIFICAR RECEPCIÓN DEL MENSAJE
			men = "Envio HALLMSG: Respuesta confirmacion mensaje Efecto HALL.";
			// A confirmation uses moteId 0 and hallOn 0, and is broadcast like every other
			// outgoing message.
			HallMsg ehmsg = new HallMsg();
			ehmsg.set_moteId(0);
			ehmsg.set_hallOn((byte) 0);
			try {
				// A failed send is only printed to stderr; the line is still logged to the window.
				mif2.send(MoteIF.TOS_BCAST_ADDR, ehmsg);
			} catch (IOException e) {
				System.err.println("No se ha podido en enviar el mensaje.");
			}
			// END -> SE ENVÍA RESPUESTA
			
			mando.actualizarHall("Off");
			mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		} 
		// MENSAJE DESCONOCIDO
		else {
			System.err.println("Se ha recibido un mensaje desconocido, el amType es "+m.amType());
		}
		
	}
	
	// Pasa el voltaje ADC a volts
	private double passarAVoltios(int vrefMilivolts, int counts) {
		// Scales 10-bit ADC counts (0..1023) against the reference the mote reports, so 512 counts
		// with 2405 mV gives 0.5 * 2.405 = 1.2025 V.
		return ((double)counts/1024)*((double)vrefMilivolts/1000);
	}
	private String formatearDouble(double d)
	{
		// Always two decimals, using the default locale's separator, so 2.8193 becomes "2.82".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(d);		
	}
	// Consulta del temporizador
	public void consultarConfigTimer(){
		String men = "Send TIMERMSG: Consulta valor temporizador.";
		TimerMsg timsg = new TimerMsg();
		timsg.set_moteId(0);
		timsg.set_tempor(0);
		// consulta 1 marks a query; the zero fields carry no value.
		timsg.set_consulta((byte) 1);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, timsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}
	// Consulta de los valores MIN/MAX de temperatura
	public void consultarConfigTemperatura(){
		String men = "Send TEMPMSG: Consulta valor MIN/MAX temperatura.";
		TempMsg temsg = new TempMsg();
		temsg.set_moteId(0);
		temsg.set_tempMin(0);
		temsg.set_tempMax(0);
		temsg.set_consulta((byte) 1);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, temsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}
	// Consulta del valor MIN del fotosensor
	public void consultarConfigFotosensor(){
		String men = "Send PHOTOMSG: Consulta valor MIN fotosensor.";
		PhotoMsg phmsg = new PhotoMsg();
		phmsg.set_moteId(0);
		phmsg.set_photoMin(0);
		phmsg.set_consulta((byte) 1);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, phmsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}
	// Modificar el temporizador
	public void modificarConfigTimer(int timer) {
		// The GUI works in seconds and the mote in milliseconds, so 5 becomes 5000.
		int miliseg = timer*1000;
		String men = "Send TIMERMSG: Modificar valor temporizador (valor " + timer + " seg).";
		TimerMsg timsg = new TimerMsg();
		timsg.set_moteId(0);
		timsg.set_tempor(miliseg);
		timsg.set_consulta((byte) 0);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, timsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}	
	// Modificar los valores MIN/MAX de temperatura
	public void modificarConfigTemperatura(short min, short max){
		String men = "Send TEMPMSG: Modificar valor MIN/MAX temperatura "
			+ "(MIN " + min + " - MAX " + max + ").";
		TempMsg temsg = new TempMsg();
		temsg.set_moteId(0);
		temsg.set_tempMin(min);
		temsg.set_tempMax(max);
		temsg.set_consulta((byte) 0);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, temsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}	
	// Modificar el valor MIN del fotosensor
	public void modificarConfigFotosensor(short min) {
		String men = "Send PHOTOMSG: Modificar valor MIN fotosensor (valor " + min + ").";
		PhotoMsg phmsg = new PhotoMsg();
		phmsg.set_moteId(0);
		phmsg.set_photoMin(min);
		phmsg.set_consulta((byte) 0);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, phmsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
		
	}
	public void consultarSensorTemperatura() {				
		String men = "Send SENSORSMSG: Consulta sensor TEMPERATURA.";
		SensorsMsg semsg = new SensorsMsg();
		semsg.set_moteId(0);
		semsg.set_countsBat(0);
		semsg.set_vrefmilivolts(0);
		
		semsg.set_countsPhoto(0);
		semsg.set_countsTemp(0);
		semsg.set_tipo((short) SENSOR_TEMP);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, semsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}

	public void consultarFotosensor() {
		String men = "Send SENSORSMSG: Consulta sensor LUMINOSIDAD.";
		SensorsMsg semsg = new SensorsMsg();
		semsg.set_moteId(0);
		semsg.set_countsBat(0);
		semsg.set_vrefmilivolts(0);
		
		semsg.set_countsPhoto(0);
		semsg.set_countsTemp(0);
		semsg.set_tipo((short) SENSOR_LUZ);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, semsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}
	
	public void consultarAmbos() {
		String men = "Send SENSORSMSG: Consulta sensores TEMPERATURA y LUMINOSIDAD.";
		SensorsMsg semsg = new SensorsMsg();
		semsg.set_moteId(0);
		semsg.set_countsBat(0);
		semsg.set_vrefmilivolts(0);
		
		semsg.set_countsPhoto(0);
		semsg.set_countsTemp(0);
		// tipo 3 matches neither constant, so the reply is handled by the combined
		// light/temperature branch.
		semsg.set_tipo((short) 3);
		
		try {
			mif2.send(MoteIF.TOS_BCAST_ADDR, semsg);
		} catch (IOException e) {
			System.err.println("No se ha podido enviar el mensaje.");
		}
		
		mando.registrarMensaje("(" + getFechaHora() + ") " + men);
	}
	
	public String getFechaHora() {
		Calendar calendario = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(FORMATO_FECHA_HORA);
		return sdf.format(calendario.getTime());
	}
	
	public static TinyValvatec getTinyValvatec(){
		return mensajes;
	}
	
	
}
