/*
 * Deduplicates the lines of a CSV file by their first field and writes the result to a second
 * file. A LinkedHashMap keeps each key where it first appeared but holds the last line seen for
 * it. For example, "a,1", "b,2", "a,3" become "a,3", "b,2".
 */
package com.calletec.kwbapp.web;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public class test {

	public static void main(String[] args) {
		dedupeByFirstField();
	}
	
	private static void dedupeByFirstField(){
		BufferedReader br = null;
		BufferedWriter bw = null;
		try{
			String inString;
			File file = new File("i:/dangdang1.csv");
			// The reader uses the platform default charset.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			
			Map<String, String> contents = new LinkedHashMap<String, String>();
			
			while((inString = br.readLine()) != null){
				if(inString != null){
					String[] strs = inString.split(",");
					// An empty line splits to [""], so all empty lines collapse into one under the
					// key "".
					contents.put(strs[0].trim(), inString);
				}	
			}
			
			bw = new BufferedWriter(new FileWriter("i:/dangdang2.csv"));
			
			for(String value : contents.values()){
				bw.write(value);
				bw.newLine();
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Closes the reader first, then the writer. If closing the reader throws, the writer
			// is left unclosed and its buffered output is not flushed.
			try{
				if(br != null){
					br.close();
				}
				if(bw != null){
					bw.close();
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

}
