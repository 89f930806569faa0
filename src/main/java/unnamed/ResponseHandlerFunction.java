/*
 * Turns a fetch response into a result message, or for any other kind passes raw bytes on to the
 * payload. For kind 0 the payload supplies a logging holder g and a check h. A non-200 status, an
 * empty body, a program lacking either required part, a failed h check, or any throwable each
 * yield a result carrying only a failure status. A program that passes h is copied, with its
 * resources and metadata, into a result marked STATUS_UPDATE_PROGRAM_BYTECODE.
 */
package unnamed;

import ads_mobile_sdk.el2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.gs3;
import ads_mobile_sdk.hr;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.j;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.k43;
import ads_mobile_sdk.k92;
import ads_mobile_sdk.qb1;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.r11;
import ads_mobile_sdk.ta3;
import ads_mobile_sdk.th3;
import ads_mobile_sdk.ul0;
import ads_mobile_sdk.x7;

import android.text.TextUtils;

import com.google.common.base.Function;

import java.nio.charset.StandardCharsets;

public final class ResponseHandlerFunction implements Function {

	/**
	 * Selects the branch in apply: 0 handles a response with the payload as context, and any other
	 * value takes the default branch.
	 */
	public final int kind;
	public final Object payload;

	public ResponseHandlerFunction(Object obj, int kind) {
		this.kind = kind;
		this.payload = obj;
	}


	@Override
	public final Object apply(Object obj) {
		int kind = this.kind;
		Object payload = this.payload;

		switch (kind) {
			case 0:
				el2 context = (el2) payload;
				HttpResponse response = (HttpResponse) obj;
				th3 loggerHolder = context.g;
				fm0 result;

				// Only status 200 goes on; any other code, such as 204 or 500, logs code 20002 and
				// returns STATUS_FAILURE_INVALID_RESPONSE_HTTP_ERROR.
				if (((r11) response).a != 200) {
					fl0 unspecifiedEvent = fl0.EVENT_ID_UNSPECIFIED;
					String message = new String(gs3.b(), StandardCharsets.UTF_8);
					((qm1) loggerHolder.a).a(message, null, 20002, -1L);
					ta3 status = ta3.STATUS_FAILURE_INVALID_RESPONSE_HTTP_ERROR;
					ResultBuilder builder = fm0.s();
					builder.setStatus(status);
					result = (fm0) builder.a();
				} else {
					try {
						r11 httpResult = (r11) response;
						String str = new String(httpResult.b);
						// An empty body counts as missing bytecode rather than as a decode
						// failure.
						if (TextUtils.isEmpty(str)) {
							loggerHolder.b(fl0.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
							ta3 status = ta3.STATUS_FAILURE_INVALID_RESPONSE_EMPTY_BYTECODE;
							ResultBuilder builder = fm0.s();
							builder.setStatus(status);
							result = (fm0) builder.a();
						} else {
							// Anything thrown while decoding or parsing here lands in the catch
							// below rather than escaping apply.
							x7 signedProgram = x7.a(ByteDecoder.decode(str, true), ul0.b());
							// r() and s() on the inner part must both be true; if either is false,
							// the response is treated like an empty one.
							if (signedProgram.p().r() && signedProgram.p().s()) {
								// The h check runs only on a complete program; a false answer logs
								// a signature verification failure and returns that status with no
								// program attached.
								if (!context.h.a(signedProgram)) {
									loggerHolder.b(fl0.EVENT_ID_ORCAS_FETCHER_PROGRAM_SIGNATURE_VERIFICATION_FAILURE);
									ta3 status = ta3.STATUS_FAILURE_INVALID_RESPONSE_SIGNATURE_VALIDATION_FAILED;
									ResultBuilder builder = fm0.s();
									builder.setStatus(status);
									result = (fm0) builder.a();
								} else {
									// Builds a new program from the inner part's q() data, appends
									// the outer resource list, then puts that program and the
									// inner part's p() metadata into the result.
									ResultBuilder builder = fm0.s();
									iu0 programBuilder = jl2.t();
									k92 programData = signedProgram.p().q();
									// Every write into a builder's b object comes right after b$1
									// on that builder; keep that pairing when adding fields.
									programBuilder.b$1();
									((jl2) programBuilder.b).a(programData);
									ProtoList resources = signedProgram.o();
									programBuilder.b$1();
									jl2 program = (jl2) programBuilder.b;
									ProtoList programResources = jl2.c(program);
									// grow the list into a mutable copy before appending
									if (!((j) programResources).a) {
										qb1 mutableResources = (qb1) programResources;
										// The copy is requested with twice c; with c at 5 the
										// argument is 10.
										jl2.f(program, mutableResources.a(mutableResources.c * 2));
									}
									// The list is read again through jl2.c after the check above,
									// so the append goes to the replacement list whenever one was
									// installed.
									iu0.a(resources, jl2.c(program));
									jl2 builtProgram = (jl2) programBuilder.a();
									builder.b$1();
									((fm0) builder.b).a(builtProgram);
									hr programMeta = signedProgram.p().p();
									builder.b$1();
									((fm0) builder.b).a(programMeta);
									// This is the only status that is paired with program
									// contents.
									builder.setStatus(ta3.STATUS_UPDATE_PROGRAM_BYTECODE);
									result = (fm0) builder.a();
								}
							} else {
								loggerHolder.b(fl0.EVENT_ID_ORCAS_FETCHER_PROGRAM_EMPTY_RESPONSE);
								ta3 status = ta3.STATUS_FAILURE_INVALID_RESPONSE_EMPTY_BYTECODE;
								ResultBuilder builder = fm0.s();
								builder.setStatus(status);
								result = (fm0) builder.a();
							}
						}
					} catch (Throwable th) {
						fl0 unspecifiedEvent = fl0.EVENT_ID_UNSPECIFIED;
						((qm1) loggerHolder.a).a(null, th, 20004, -1L);
						// Because the catch takes Throwable, errors as well as exceptions anywhere
						// on the 200 path end here, logged with code 20004 and no message.
						ta3 status = ta3.STATUS_FAILURE_INVALID_RESPONSE_DECODE_FAILURE;
						ResultBuilder builder = fm0.s();
						builder.setStatus(status);
						result = (fm0) builder.a();
					}
				}
				return result;

			// Any kind other than 0 casts the payload to k43 and the input to byte[], passes them
			// to a together with a new gs3 and true, and returns null.
			default:
				((k43) payload).a(
					new gs3(),
					(byte[]) obj,
					true
				);
				return null;
		}
	}
}
